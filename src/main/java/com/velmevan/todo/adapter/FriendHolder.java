/*
 * Holds the avatar image of a friend row, found once when FriendAvatarAdapter.createHolder builds
 * the holder.
 */
package com.velmevan.todo.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.velmevan.todo.R;

class FriendHolder extends RecyclerView.ViewHolder
{
    ImageView avatar;

    public FriendHolder(View itemView)
    {
        super(itemView);
        this.avatar = (ImageView)itemView.findViewById(R.id.list_item_add_friend_header_avatar);
    }
}
