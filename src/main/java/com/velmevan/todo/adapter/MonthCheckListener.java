/*
 * Handles one month row's toggle: it stores the new state at its fixed index in MonthAdapter's
 * array, recolours the checkbox text, and passes the index to the adapter's listener when one is
 * registered.
 */
package com.velmevan.todo.adapter;

import android.widget.CheckBox;
import android.widget.CompoundButton;

class MonthCheckListener implements CompoundButton.OnCheckedChangeListener{
	final MonthAdapter adapter;
	private final int position;
	
	MonthCheckListener(MonthAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		adapter.checkedStates[position] = isChecked;
		adapter.updateCheckColor((CheckBox)buttonView, isChecked);
		if(adapter.listener!=null){
			this.adapter.listener.onItemChecked(position);
		}
	}

}
