/*
 * Click handler that requests deletion with type "2" and then dismisses the activity's confirm
 * dialog itself.
 */
package com.velmevan.todo.schedule;

import android.view.View;

class ConfirmTypeTwoClickListener implements View.OnClickListener {
	final ScheduleDetailActivity activity;

	ConfirmTypeTwoClickListener(ScheduleDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.deleteScheduleRequest("2");
		activity.confirmDialog.dismiss();
	}
}
