package com.velmevan.todo.adapter;

import android.view.View;

class AttachmentClickListener implements View.OnClickListener {
	final AttachmentAdapter3 adapter;
	AttachmentClickListener(AttachmentAdapter3 adapter) {
		this.adapter = adapter;
	}
	@Override
	public void onClick(View v) {
	}
}
