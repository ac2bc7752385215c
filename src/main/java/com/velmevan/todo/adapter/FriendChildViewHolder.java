/*
 * Looks up a friend row's checkbox, avatar and name views once at inflation.
 * FriendExpandableAdapter refills them and rebinds the checkbox listener each time the row is
 * recycled.
 */
package com.velmevan.todo.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.velmevan.todo.R;

class FriendChildViewHolder {

    final FriendExpandableAdapter adapter;

    CheckBox checkBox;
    
    ImageView avatarView;
    
    TextView nameView;

    public FriendChildViewHolder(FriendExpandableAdapter adapter, View view) {
        this.adapter = adapter;
        checkBox = (CheckBox) view.findViewById(R.id.friend_child_check);
        avatarView = (ImageView) view.findViewById(R.id.friend_child_avatar);
        nameView = (TextView) view.findViewById(R.id.name);
    }
}
