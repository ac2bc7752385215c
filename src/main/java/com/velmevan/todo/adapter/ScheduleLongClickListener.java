/*
 * Shows the schedule popup for its row on long press and returns true, so the event is consumed
 * and no normal click follows.
 */
package com.velmevan.todo.adapter;

import android.view.View;

class ScheduleLongClickListener implements View.OnLongClickListener {
	final ScheduleAdapter adapter;
	private final int position;
	ScheduleLongClickListener(ScheduleAdapter adapter, int position){
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public boolean onLongClick(View v) {
		adapter.showPopup(position);
		return true;
	}
}
