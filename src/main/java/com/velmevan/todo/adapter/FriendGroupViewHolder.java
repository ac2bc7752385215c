/*
 * Looks up a group row's checkbox, name, hint and arrow views once at inflation. getGroupView in
 * FriendExpandableAdapter fills the name and hint.
 */
package com.velmevan.todo.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.velmevan.todo.R;

class FriendGroupViewHolder {

	final FriendExpandableAdapter adapter;
	CheckBox checkBox;
	TextView groupNameView, hintView;
	ImageView arrowView;

	public FriendGroupViewHolder(FriendExpandableAdapter adapter, View view) {
		this.adapter = adapter;

		checkBox = (CheckBox) view.findViewById(R.id.friend_group_check);
		groupNameView = (TextView) view.findViewById(R.id.group_name);
		hintView = (TextView) view.findViewById(R.id.hint);
		arrowView = (ImageView) view.findViewById(R.id.arrow);
	}
}
