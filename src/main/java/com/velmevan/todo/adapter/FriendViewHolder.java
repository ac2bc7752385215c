/*
 * Caches the avatar and nickname views of a friend row, looked up once when AtFriendAdapter
 * inflates it.
 */
package com.velmevan.todo.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velmevan.todo.R;

class FriendViewHolder {

    final AtFriendAdapter adapter;

    ImageView avatarView;
    TextView nicknameView;

    public FriendViewHolder(AtFriendAdapter friendAdapter, View view) {
        this.adapter = friendAdapter;

        avatarView = (ImageView) view.findViewById(R.id.friend_avatar);
        nicknameView = (TextView) view.findViewById(R.id.nickname);

    }
}
