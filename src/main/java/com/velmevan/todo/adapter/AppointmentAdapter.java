package com.velmevan.todo.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velmevan.todo.R;
import com.velmevan.todo.appointment.FilterOptionBean;

import java.util.List;

/**
 * RecyclerView of filter options. Checked options show a badge, and each option's status decides
 * whether it can be tapped.
 */
public class AppointmentAdapter extends RecyclerView.Adapter {
	
	private Context context;

	private List<FilterOptionBean> appointments;
	
	SlotSelectListener actionListener;

	/**
	 * The list is held, not copied.
	 */
	public AppointmentAdapter(Context context,
			List<FilterOptionBean> appointments) {
		this.context = context;
		this.appointments = appointments;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
		AppointmentHolder holder = (AppointmentHolder) viewHolder;
		bindAppointmentHolder(holder, position);
	}

	public void bindAppointmentHolder(AppointmentHolder holder, final int position) {
		holder.titleText.setText(appointments.get(position).getLabel());
		if(appointments.get(position).isChecked()){
			holder.badge.setVisibility(View.VISIBLE);
		}else{
			holder.badge.setVisibility(View.GONE);
		}
		// The status must parse as an integer. "0" makes the item tappable on a white background.
		// "1" and "2" show the loading background with a listener that does nothing. Any other
		// number keeps the listener and background from this holder's previous binding, and a
		// non-numeric status throws.
		switch (Integer.valueOf(appointments.get(position).getStatus())) {
		case 0:
			holder.clickArea.setOnClickListener(new AppointmentClickListener(this, position));
			holder.clickArea.setBackgroundColor(Color.WHITE);
			break;
		case 1:
			holder.clickArea.setBackgroundResource(R.drawable.bg_loading);
			holder.clickArea.setOnClickListener(new OffDutySlotClickListener(this));
			break;
		case 2:
			holder.clickArea.setBackgroundResource(R.drawable.bg_loading);
			holder.clickArea.setOnClickListener(new BookedSlotClickListener(this));
			break;
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createAppointmentHolder(parent, viewType);
	}

	public AppointmentHolder createAppointmentHolder(ViewGroup parent, int viewType) {
		return new AppointmentHolder(this,
				LayoutInflater.from(context).inflate(
						R.layout.item_seller_grid, parent, false));
	}

	public void setActionListener(SlotSelectListener actionListener) {
		this.actionListener = actionListener;
	}

	public void setAppointments(List<FilterOptionBean> appointments) {
		this.appointments = appointments;
		notifyDataSetChanged();
	}

	@Override
	public int getItemCount() {
		return appointments == null ? 0 : appointments.size();
	}
}
