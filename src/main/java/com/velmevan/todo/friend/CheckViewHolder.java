/*
 * Holds the three views of one FriendCheckAdapter row. The adapter stores it as the row's tag, so
 * recycled rows skip findViewById.
 */
package com.velmevan.todo.friend;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

class CheckViewHolder {
    final FriendCheckAdapter adapter;
    TextView nicknameText;
    ImageView headerImage;
    CheckBox checkBox;

    CheckViewHolder(FriendCheckAdapter adapter) {
        this.adapter = adapter;
    }
}
