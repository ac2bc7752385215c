/*
 * Click handler that only dismisses the detail activity's confirm dialog and sends no request.
 */
package com.velmevan.todo.schedule;

import android.view.View;

class DismissPanelClickListener implements View.OnClickListener {
	final ScheduleDetailActivity activity;

	DismissPanelClickListener(ScheduleDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.confirmDialog.dismiss();
	}
}
