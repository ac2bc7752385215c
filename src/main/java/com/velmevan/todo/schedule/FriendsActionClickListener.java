/*
 * Click handler that asks the friends activity to show its member popup.
 */
package com.velmevan.todo.schedule;

import android.view.View;

class FriendsActionClickListener implements View.OnClickListener {
	final SchduleFirendsActivity activity;

	FriendsActionClickListener(SchduleFirendsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showMemberPopup();
	}
}
