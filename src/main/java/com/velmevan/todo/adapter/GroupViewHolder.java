/*
 * Holds a group row's icon and name views, kept in the row's tag by FriendGroupAdapter.
 */
package com.velmevan.todo.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class GroupViewHolder
{
    ImageView icon;
    TextView nameView;
}
