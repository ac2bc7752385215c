/*
 * Writes a checkbox change straight into the Schedule it was created with, so the checked state
 * follows the item rather than a position.
 */
package com.velmevan.todo.adapter;

import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;

import com.velmevan.todo.bean.Schedule;

class SwipeScheduleCheckListener implements OnCheckedChangeListener {

	final SwipeScheduleAdapter adapter;
	private final Schedule schedule;

	SwipeScheduleCheckListener(SwipeScheduleAdapter adapter, Schedule schedule) {
		this.adapter = adapter;
		this.schedule = schedule;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		schedule.setChecked(isChecked);
	}
}
