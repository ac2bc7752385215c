/*
 * Opens the add-friends screen from the participant edit popup, waiting for a result under request
 * code 4097, and then closes that popup window.
 */
package com.velmevan.todo.schedule;

import android.content.Intent;
import android.view.View;

class AddParticipantClickListener implements View.OnClickListener {
	final FriendsEditPopup popup;

	AddParticipantClickListener(FriendsEditPopup popup) {
		this.popup = popup;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(popup.activity.context,
				AddScheduleFriendsActivity.class);
		popup.activity.startActivityForResult(intent, 4097);
		popup.activity.popupWindow.dismiss();
	}
}
