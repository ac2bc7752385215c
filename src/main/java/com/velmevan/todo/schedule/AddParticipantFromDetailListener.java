/*
 * Opens the add-friends screen from the schedule detail menu. It passes the current schedule's
 * calendar id as "param_schedule_id" and waits for a result under request code 4097.
 */
package com.velmevan.todo.schedule;

import android.content.Intent;
import android.view.View;

class AddParticipantFromDetailListener implements View.OnClickListener {
	final ScheduleDetailMenuPopup menu;

	AddParticipantFromDetailListener(ScheduleDetailMenuPopup menu) {
		this.menu = menu;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(menu.activity.context,
				AddScheduleFriendsActivity.class);
		intent.putExtra("param_schedule_id", menu.activity.schedule.getCalendar_id());
		menu.activity.startActivityForResult(intent, 4097);
	}
}
