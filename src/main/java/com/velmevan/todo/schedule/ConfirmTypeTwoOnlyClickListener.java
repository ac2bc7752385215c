/*
 * Click handler that requests deletion with type "2" and does not touch the confirm dialog here.
 */
package com.velmevan.todo.schedule;

import android.view.View;

class ConfirmTypeTwoOnlyClickListener implements View.OnClickListener {
	final ScheduleDetailActivity activity;

	ConfirmTypeTwoOnlyClickListener(ScheduleDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.deleteScheduleRequest("2");
	}
}
