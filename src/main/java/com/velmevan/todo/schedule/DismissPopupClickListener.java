/*
 * Cancel button of the participant edit popup; it dismisses the friends activity's popup window.
 */
package com.velmevan.todo.schedule;

import android.view.View;

class DismissPopupClickListener implements View.OnClickListener {
	final FriendsEditPopup popup;

	DismissPopupClickListener(FriendsEditPopup popup) {
		this.popup = popup;
	}

	@Override
	public void onClick(View v) {
		popup.activity.popupWindow.dismiss();
	}
}
