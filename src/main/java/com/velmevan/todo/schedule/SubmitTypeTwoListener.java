/*
 * Click handler that sends the schedule update request with type "2".
 */
package com.velmevan.todo.schedule;

import android.view.View;

class SubmitTypeTwoListener implements View.OnClickListener {
	final ScheduleDetailActivity activity;

	SubmitTypeTwoListener(ScheduleDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.updateScheduleRequest("2");
	}
}
