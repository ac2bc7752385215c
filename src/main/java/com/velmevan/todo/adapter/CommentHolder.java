/*
 * Caches the avatar, name, rank, time and body views of one comment row. SellerCommentAdapter
 * creates it once per inflated row, stores it in the row's tag and refills its views on reuse.
 */
package com.velmevan.todo.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velmevan.todo.R;

class CommentHolder {

	final SellerCommentAdapter adapter;

	ImageView avatar;
	TextView nameText;
	TextView rankText;
	TextView timeText;
	TextView contentText;

	public CommentHolder(SellerCommentAdapter adapter, View item) {
		this.adapter = adapter;
		avatar = (ImageView) item.findViewById(R.id.comment_icon);
		nameText = (TextView) item.findViewById(R.id.comment_name);
		rankText = (TextView) item.findViewById(R.id.comment_rank);
		timeText = (TextView) item.findViewById(R.id.content_date);
		contentText = (TextView) item.findViewById(R.id.content_body);
	}

}
