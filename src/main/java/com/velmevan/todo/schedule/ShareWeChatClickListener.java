package com.velmevan.todo.schedule;

import android.view.View;

/**
 * Shares the schedule's invitation page to WeChat, to a chat (toFriend) or to the timeline.
 */
class ShareWeChatClickListener implements View.OnClickListener {
	final ScheduleDetailMenuPopup menu;
	private final boolean toFriend;

	ShareWeChatClickListener(ScheduleDetailMenuPopup menu, boolean toFriend) {
		this.menu = menu;
		this.toFriend = toFriend;
	}

	@Override
	public void onClick(View v) {
		// The menu is closed first, so it does not stay open while the share runs.
		menu.activity.dismissOptions();
		menu.activity.shareWeChatInvite(toFriend);
	}
}
