/*
 * Supplies 12 checkable month rows, labelled 1月 to 12月, reusing the day row layout, and keeps
 * their checked states in an array shared within the package. Each bind attaches a
 * MonthCheckListener bound to that position. That listener updates the array and the text colour
 * and calls an optional MonthCheckedListener. getCheckedStates exposes the array to callers.
 */
package com.velmevan.todo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.velmevan.todo.R;

public class MonthAdapter extends BaseAdapter{
	private Context context;
	private int[] months;
	/**
	 * Index i holds month i+1; getCheckedStates returns this same array, not a copy.
	 */
	boolean[] checkedStates;
	MonthCheckedListener listener;
	public MonthAdapter(Context context) {
		this.months = new int[12];
		this.checkedStates = new boolean[12];
		this.context = context;
		initMonths();
	}

	/**
	 * Title colour when checked and plain text colour when unchecked; used both on bind and on
	 * toggle.
	 */
	final void updateCheckColor(CheckBox checkBox, boolean isChecked) {
		if (isChecked) {
			checkBox.setTextColor(context.getResources().getColor(R.color.todo_title));
		} else {
			checkBox.setTextColor(context.getResources().getColor(R.color.todo_text));
		}
	}

	private void initMonths() {
		for (int i = 0; i < 12; i++) {
			this.months[i] = i+1;
			this.checkedStates[i] = false;
		}
	}
	
	public void setOnMonthCheckedListener(MonthCheckedListener listener){
		this.listener = listener;
	}
	
	public boolean[] getCheckedStates() {
		return checkedStates;
	}

	
	@Override
	public int getCount() {
		return months.length;
	}

	@Override
	public Object getItem(int position) {
		return months[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		MonthViewHolder viewHolder = null;
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.listitem_day, parent, false);
			viewHolder = new MonthViewHolder(this);
			viewHolder.checkBox = (CheckBox) view.findViewById(R.id.cb_day);
			viewHolder.label = (TextView) view.findViewById(R.id.txt_day);
			view.setTag(viewHolder);
		} else {
			viewHolder = (MonthViewHolder) view.getTag();
		}
		// The listener is replaced on every bind, so a recycled checkbox reports the position it
		// now shows.
		viewHolder.checkBox.setOnCheckedChangeListener(new MonthCheckListener(this, position));
		// Position 2 shows as 3月.
		viewHolder.checkBox.setText(String.valueOf(months[position])+"月");
		boolean checked = checkedStates[position];
		updateCheckColor(viewHolder.checkBox, checked);
		viewHolder.checkBox.setChecked(checked);
		return view;
	}

}
