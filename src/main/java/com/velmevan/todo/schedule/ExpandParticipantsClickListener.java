/*
 * Menu button that tells the detail activity to show its participants section expanded.
 */
package com.velmevan.todo.schedule;

import android.view.View;

class ExpandParticipantsClickListener implements View.OnClickListener {
	final ScheduleDetailMenuPopup menu;

	ExpandParticipantsClickListener(ScheduleDetailMenuPopup menu) {
		this.menu = menu;
	}

	@Override
	public void onClick(View v) {
		menu.activity.setParticipantsExpanded(true);
	}
}
