/*
 * Shows times in a RecyclerView. Each string is parsed with the pattern yyyy-MM-dd HH:mm:ss, and
 * only HH:mm is written to the row's TimeLineHolder label. setTimes swaps in the list and redraws.
 * With no list, the count is zero.
 */
package com.velmevan.todo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.common.lib.util.DateUtils;
import com.velmevan.todo.R;

import java.util.List;

public class TimeLineAdapter extends RecyclerView.Adapter {
	
	private Context context;
	
	private List<String> times;
	
	public TimeLineAdapter(Context context) {
		this.context = context;
	}

	@Override
	public int getItemCount() {
		return times == null ? 0 : times.size();
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position){
		TimeLineHolder holder =(TimeLineHolder)viewHolder;
		bindTimeViewHolder(holder, position);
	}
	
	public void bindTimeViewHolder(TimeLineHolder holder, final int position) {
		// Each string must hold both date and time in that pattern. Only the hour and minute reach
		// the label.
		holder.label.setText(DateUtils.formatDate(
				DateUtils.parseDate(times.get(position), "yyyy-MM-dd HH:mm:ss"), "HH:mm"));
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createTimeViewHolder(parent, viewType);
	}

	/**
	 * Every row uses the item_seller_column_date layout, and viewType is not used.
	 */
	public TimeLineHolder createTimeViewHolder(ViewGroup parent, int viewType) {
		return new TimeLineHolder(this,        
				LayoutInflater.from(context).inflate(R.layout.item_seller_column_date, parent, false));
	}

	public void setTimes(List<String> times) {
		this.times = times;
		notifyDataSetChanged();
	}

}
