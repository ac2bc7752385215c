/*
 * A click on the participants row opens the friends activity for the current schedule. It passes
 * the schedule's calendar id as "param_schedule_id" under request code 4099, and whichever item is
 * tapped, the same screen opens.
 */
package com.velmevan.todo.schedule;

import android.content.Intent;

import com.velmevan.todo.adapter.FriendListener;

class OpenFriendsListListener implements FriendListener {
	final ScheduleDetailActivity activity;

	OpenFriendsListListener(ScheduleDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(int position) {
		Intent intent = new Intent(activity.context,
				SchduleFirendsActivity.class);
		intent.putExtra("param_schedule_id", activity.schedule.getCalendar_id());
		activity.startActivityForResult(intent, 4099);
	}
}
