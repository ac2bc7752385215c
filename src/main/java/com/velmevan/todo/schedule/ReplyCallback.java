/*
 * When reply is tapped on a comment, this records the reply target on the activity and sets the
 * input hint to "回复" plus the member name.
 */
package com.velmevan.todo.schedule;

import com.velmevan.todo.adapter.CommentListener;

class ReplyCallback implements CommentListener {
	final ScheduleDetailActivity activity;

	ReplyCallback(ScheduleDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReply(String parentIdFirst, String parentId, int position, String memberName) {
		activity.showToast("回复");
		// CommentInputHelper reads this position to add the new reply under that comment.
		activity.replyPosition = position;
		activity.parentIdFirst = parentIdFirst;
		activity.parentId = parentId;
		activity.inputHelper.getEditText().setHint("回复" + memberName);
	}
}
