/*
 * On success, this clears the activity's reply state: both parent ids go back to "0", the mentions
 * are emptied and replyPosition is set to -1. The next send is then a new top-level comment.
 */
package com.velmevan.todo.schedule;

import com.common.lib.net.ResultListener;
import com.common.lib.net.ApiResult;

class ResetReplyCallback implements ResultListener<Void> {
	final ScheduleDetailActivity activity;

	ResetReplyCallback(ScheduleDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(ApiResult<Void> result) {
		activity.parentIdFirst = "0";
		activity.parentId = "0";
		activity.friendMemberIds.clear();
		activity.replyPosition = -1;
	}

	@Override
	public void onFailure(ApiResult<Void> result) {
	}
}
