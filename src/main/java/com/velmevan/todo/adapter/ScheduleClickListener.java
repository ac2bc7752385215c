/*
 * Opens ScheduleDetailActivity for the tapped row, passing the schedule's calendar id and this
 * occurrence's formatted time as string extras. It reads the list at click time, so the captured
 * position must still be valid then.
 */
package com.velmevan.todo.adapter;

import android.content.Intent;
import android.view.View;

import com.velmevan.todo.schedule.ScheduleDetailActivity;

class ScheduleClickListener implements View.OnClickListener {
	final ScheduleAdapter adapter;
	private final int position;
	ScheduleClickListener(ScheduleAdapter adapter, int position){
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		String id = adapter.schedules.get(position).getCalendar_id();
		// The detail loads the occurrence that starts at this time.
		String start_time = adapter.schedules.get(position).getThis_time_format();
		Intent intent = new Intent(adapter.context, ScheduleDetailActivity.class);
		intent.putExtra("param_schedule_id", id);
		intent.putExtra("param_schedule_start_time", start_time);
		adapter.context.startActivity(intent);
	}
}
