/*
 * Supplies a list of 31 checkable day rows, numbered 1 to 31, and keeps their checked states in an
 * array shared within the package. Each bound row gets a fresh DayCheckListener. That listener
 * writes back into the array, recolours the text and forwards the index to an optional
 * DayCheckedListener. Callers read the result through getCheckedStates.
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

public class DayOfMonthAdapter extends BaseAdapter{
	private Context context;
	private int[] days;
	/**
	 * Indexed by row position, so index i holds day i+1; written by DayCheckListener and returned
	 * live by getCheckedStates.
	 */
	boolean[] checkedStates;
	DayCheckedListener listener;
	public DayOfMonthAdapter(Context context){
		this.days= new int[31];
		this.checkedStates = new boolean[31];
		this.context = context;
		initDays();
	}
	
	/**
	 * Checked rows use the title colour and unchecked rows the plain text colour; this is called
	 * both when a row is bound and when it is toggled.
	 */
	final void updateCheckColor(CheckBox checkBox, boolean isChecked) {
		if (isChecked) {
			checkBox.setTextColor(context.getResources().getColor(R.color.todo_title));
		}else{
			checkBox.setTextColor(context.getResources().getColor(R.color.todo_text));
		}
	}

	
	private void initDays(){
		for(int i=0; i<31; i++){
			this.days[i] = i+1;
			this.checkedStates[i] = false;
		}
	}
	
	public void setOnDayCheckedListener(DayCheckedListener listener){
		this.listener = listener;
	}
	
	/**
	 * Returns the array itself, so later toggles show through in the caller's reference.
	 */
	public boolean[] getCheckedStates() {
		return checkedStates;
	}

	@Override
	public int getCount() {
		return days.length;
	}

	@Override
	public Object getItem(int position) {
		return days[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		DayViewHolder viewHolder = null;
		if(view == null){
			view = LayoutInflater.from(context).inflate(R.layout.listitem_day, parent,false);
			viewHolder = new DayViewHolder(this);
			viewHolder.checkBox = (CheckBox) view.findViewById(R.id.cb_day);
			viewHolder.label = (TextView) view.findViewById(R.id.txt_day);
			view.setTag(viewHolder);
		}else{
			viewHolder = (DayViewHolder)view.getTag();
		}
		
		viewHolder.checkBox.setText(String.valueOf(days[position]));
		// A new listener on every bind ties a recycled checkbox to this position rather than the
		// one it showed before.
		viewHolder.checkBox.setOnCheckedChangeListener(new DayCheckListener(this, position));
		boolean checked = checkedStates[position];
		updateCheckColor(viewHolder.checkBox, checked);
		viewHolder.checkBox.setChecked(checked);
		return view;
	}
}
