/*
 * Click listener that CommentAttachmentAdapter creates for each attachment thumbnail it binds,
 * keeping a reference to that adapter.
 */
package com.velmevan.todo.adapter;

import android.view.View;

class AttachmentClickListener implements View.OnClickListener {
	final CommentAttachmentAdapter adapter;
	AttachmentClickListener(CommentAttachmentAdapter adapter) {
		this.adapter = adapter;
	}
	@Override
	public void onClick(View v) {
	}
}
