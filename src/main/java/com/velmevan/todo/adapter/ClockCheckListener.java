/*
 * Writes a checkbox's new state into ClockOptionAdapter's clocks entry at the position captured
 * when the listener was made.
 */
package com.velmevan.todo.adapter;

import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;

class ClockCheckListener implements OnCheckedChangeListener {

	private final int position;
	final ClockOptionAdapter adapter;

	
	ClockCheckListener(ClockOptionAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		adapter.clocks.get(position).setChecked(isChecked);
	}
}
