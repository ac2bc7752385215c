/*
 * Holds a friend row's nickname and avatar views, kept in the row's tag by
 * FriendGroupAdapter.getChildView.
 */
package com.velmevan.todo.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ChildViewHolder
{
    TextView nicknameView;
    ImageView avatar;
}
