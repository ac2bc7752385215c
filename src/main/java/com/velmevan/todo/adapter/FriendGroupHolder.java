/*
 * Caches the group-name view of one friend group header, kept in the row's tag by
 * FriendListAdapter.
 */
package com.velmevan.todo.adapter;

import android.view.View;
import android.widget.TextView;

import com.velmevan.todo.R;

class FriendGroupHolder {

	final FriendListAdapter adapter;
	TextView nameText;

	public FriendGroupHolder(FriendListAdapter adapter, View item) {
		this.adapter = adapter;
		nameText = (TextView) item.findViewById(R.id.friend_group_name);
	}

}
