package com.velmevan.todo.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.velmevan.todo.R;

class AttachmentViewHolder2 extends RecyclerView.ViewHolder {
	final AttachmentAdapter3 adapter;
	public AttachmentViewHolder2(AttachmentAdapter3 adapter, View view) {
		super(view);
		this.adapter = adapter;
		thumbnail = (ImageView) view.findViewById(R.id.img);
	}
	ImageView thumbnail;
}
