/*
 * Cancel button in the detail menu popup; it leaves the closing to the activity's dismissOptions.
 */
package com.velmevan.todo.schedule;

import android.view.View;

class DismissOptionsClickListener implements View.OnClickListener {
	final ScheduleDetailMenuPopup menu;

	DismissOptionsClickListener(ScheduleDetailMenuPopup menu) {
		this.menu = menu;
	}

	@Override
	public void onClick(View v) {
		menu.activity.dismissOptions();
	}
}
