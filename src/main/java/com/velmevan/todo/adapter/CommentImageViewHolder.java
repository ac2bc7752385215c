/*
 * Looks up a comment row's avatar, name, time and info views once, so whoever keeps the holder can
 * skip repeated findViewById calls.
 */
package com.velmevan.todo.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velmevan.todo.R;

class CommentImageViewHolder
{
    TextView infoView;
    TextView nameView;
    TextView timeView;
    ImageView avatar;

    CommentImageViewHolder(View view)
    {
        avatar = (ImageView)view.findViewById(R.id.comment_image_avatar);
        nameView = (TextView)view.findViewById(R.id.comment_image_name);
        timeView = (TextView)view.findViewById(R.id.comment_image_time);
        infoView = (TextView)view.findViewById(R.id.comment_image_info);
    }
}
