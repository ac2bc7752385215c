/*
 * Caches the checkbox, avatar, identity and name views of one friend row. FriendListAdapter keeps
 * it in the row's tag and rebinds all four views each time getChildView reuses the row.
 */
package com.velmevan.todo.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.velmevan.todo.R;

class FriendChildHolder {

	final FriendListAdapter adapter;

	CheckBox checkBox;
	ImageView avatar;
	TextView identityText;
	TextView nameText;

	public FriendChildHolder(FriendListAdapter adapter, View item) {
		this.adapter = adapter;
		checkBox = (CheckBox) item.findViewById(R.id.checkbox);
		avatar = (ImageView) item.findViewById(R.id.friend_icon);
		identityText = (TextView) item.findViewById(R.id.identity);
		nameText = (TextView) item.findViewById(R.id.friend_name);
	}
}
