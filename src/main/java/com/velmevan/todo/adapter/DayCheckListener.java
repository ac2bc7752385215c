/*
 * Keeps one day row's checkbox in step with DayOfMonthAdapter: on each toggle it stores the new
 * state at the row index it was built with, recolours the text, and notifies the adapter's outside
 * listener if one is set.
 */
package com.velmevan.todo.adapter;

import android.widget.CheckBox;
import android.widget.CompoundButton;

class DayCheckListener implements CompoundButton.OnCheckedChangeListener{
	final DayOfMonthAdapter adapter;
	private final int position;
	
	DayCheckListener(DayOfMonthAdapter adapter, int position){
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		adapter.checkedStates[position] = isChecked;
		adapter.updateCheckColor((CheckBox)buttonView, isChecked);	
		if(adapter.listener != null){
			this.adapter.listener.onItemChecked(position);
		}
	}
	
}
