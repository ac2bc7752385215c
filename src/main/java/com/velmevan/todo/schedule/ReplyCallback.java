package com.velmevan.todo.schedule;

import com.velmevan.todo.adapter.CommentListener;

/**
 * Sets the reply target for the next comment and shows the replied-to name in the input hint.
 */
class ReplyCallback implements CommentListener {
	final ScheduleDetailActivity activity;

	ReplyCallback(ScheduleDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReply(String one, String two, int position, String memberName) {
		activity.showToast("回复");
		// position must be a valid index into the schedule's comment list, since the sender
		// indexes with it.
		activity.selectedTab = position;
		activity.updateFlagOne = one;
		activity.updateFlagTwo = two;
		activity.swipeHelper.getEditText().setHint("回复" + memberName);
	}
}
