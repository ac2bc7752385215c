/*
 * Holds the group-name view of one row; ManageGroupAdapter stores it as that row's tag so the row
 * can be reused.
 */
package com.velmevan.todo.friend;

import android.widget.TextView;

class FriendGroupViewHolder {
	TextView nameView;
	final ManageGroupAdapter adapter;

	FriendGroupViewHolder(ManageGroupAdapter adapter) {
		this.adapter = adapter;
	}
}
