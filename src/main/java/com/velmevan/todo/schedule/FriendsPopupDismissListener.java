/*
 * When the friends screen's popup closes, this returns the activity's background alpha to 1.0.
 */
package com.velmevan.todo.schedule;

class FriendsPopupDismissListener implements com.common.lib.widget.OnPopupDismissListener {
	final SchduleFirendsActivity activity;

	FriendsPopupDismissListener(SchduleFirendsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss() {
		activity.setBackgroundAlpha(1.0f);
	}
}
