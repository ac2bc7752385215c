/*
 * Menu button that sets the detail screen's participants section to not expanded.
 */
package com.velmevan.todo.schedule;

import android.view.View;

class CollapseParticipantsClickListener implements View.OnClickListener {
	final ScheduleDetailMenuPopup menu;

	CollapseParticipantsClickListener(ScheduleDetailMenuPopup menu) {
		this.menu = menu;
	}

	@Override
	public void onClick(View v) {
		menu.activity.setParticipantsExpanded(false);
	}
}
