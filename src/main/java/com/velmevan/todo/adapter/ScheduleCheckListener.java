/*
 * Writes a checkbox toggle onto the Schedule it was built for. It holds the bean rather than an
 * index, so removing other entries does not shift which schedule it updates.
 */
package com.velmevan.todo.adapter;

import android.widget.CompoundButton;

import com.velmevan.todo.bean.Schedule;

class ScheduleCheckListener implements CompoundButton.OnCheckedChangeListener {
	final ScheduleAdapter adapter;
	private final Schedule schedule;
	ScheduleCheckListener(ScheduleAdapter adapter, Schedule schedule){
		this.adapter = adapter;
		this.schedule = schedule;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		schedule.setChecked(isChecked);
	}
}
