package com.velmevan.todo.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.velmevan.todo.R;

/**
 * Holds a friend row's checkbox, avatar and name, found once.
 */
class FriendChildViewHolder {

    final FriendExpandableAdapter adapter;

    CheckBox checkBox;
    
    ImageView avatarView;
    
    TextView nameView;

    public FriendChildViewHolder(FriendExpandableAdapter adapter, View view) {
        this.adapter = adapter;
        checkBox = (CheckBox) view.findViewById(2131362286);
        avatarView = (ImageView) view.findViewById(2131362287);
        nameView = (TextView) view.findViewById(R.id.name);
    }
}
