/*
 * Click handler that asks the detail activity to delete the schedule with type "1".
 */
package com.velmevan.todo.schedule;

import android.view.View;

class ConfirmTypeOneClickListener implements View.OnClickListener {
	final ScheduleDetailActivity activity;

	ConfirmTypeOneClickListener(ScheduleDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.deleteScheduleRequest("1");
	}
}
