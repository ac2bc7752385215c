/*
 * Click handler that sends the schedule update request with type "1".
 */
package com.velmevan.todo.schedule;

import android.view.View;

class SubmitTypeOneListener implements View.OnClickListener {
	final ScheduleDetailActivity activity;

	SubmitTypeOneListener(ScheduleDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.updateScheduleRequest("1");
	}
}
