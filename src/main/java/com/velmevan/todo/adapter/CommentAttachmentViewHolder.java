/*
 * ViewHolder for one attachment item, caching the ImageView found under R.id.img so binding does
 * not search the view again.
 */
package com.velmevan.todo.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.velmevan.todo.R;

class CommentAttachmentViewHolder extends RecyclerView.ViewHolder {
	final CommentAttachmentAdapter adapter;
	public CommentAttachmentViewHolder(CommentAttachmentAdapter adapter, View view) {
		super(view);
		this.adapter = adapter;
		thumbnail = (ImageView) view.findViewById(R.id.img);
	}
	ImageView thumbnail;
}
