/*
 * Caches the ImageView of one attachment row, with a back-reference to its ImageAttachmentAdapter.
 */
package com.velmevan.todo.adapter;

import android.widget.ImageView;

class AttachmentViewHolder {

	final ImageAttachmentAdapter adapter;

	ImageView imageView;

	AttachmentViewHolder(ImageAttachmentAdapter attachmentAdapter) {
		this.adapter = attachmentAdapter;
	}
}
