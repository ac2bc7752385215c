package com.velmevan.todo.friend;

import android.widget.TextView;

class FriendGroupViewHolder {
	TextView nameView;
	final FriendGroupAdapter adapter;

	FriendGroupViewHolder(FriendGroupAdapter adapter) {
		this.adapter = adapter;
	}
}
