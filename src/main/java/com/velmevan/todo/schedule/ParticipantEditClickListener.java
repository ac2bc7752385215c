/*
 * Delete-participant button. It closes the popup, makes the friends activity's delete layout
 * visible and puts its adapter into edit mode.
 */
package com.velmevan.todo.schedule;

import android.view.View;

class ParticipantEditClickListener implements View.OnClickListener {
	final FriendsEditPopup popup;

	ParticipantEditClickListener(FriendsEditPopup popup) {
		this.popup = popup;
	}

	@Override
	public void onClick(View v) {
		popup.activity.popupWindow.dismiss();
		popup.activity.deleteLayout.setVisibility(View.VISIBLE);
		popup.activity.adapter.setEditMode(true);
	}
}
