package com.velmevan.todo.schedule;

import com.common.lib.net.RequestResult;

/**
 * After a reply is sent, resets the reply target so the next comment is posted at the top level.
 */
class ResetReplyCallback implements com.common.lib.net.RequestCallback<Void> {
	final ScheduleDetailActivity activity;

	ResetReplyCallback(ScheduleDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(RequestResult<Void> result) {
		activity.updateFlagOne = "0";
		activity.updateFlagTwo = "0";
		activity.friendMemberIds.clear();
		// -1 tells the comment sender to add to the main list instead of a sub list.
		activity.selectedTab = -1;
	}

	@Override
	public void onFailure(RequestResult<Void> result) {
	}
}
