package com.velmevan.todo.adapter;

import android.widget.ImageView;

/**
 * Holds the image view of one attachment row.
 */
class AttachmentViewHolder {

	final AttachmentAdapter2 adapter;

	ImageView imageView;

	AttachmentViewHolder(AttachmentAdapter2 attachmentAdapter) {
		this.adapter = attachmentAdapter;
	}
}
