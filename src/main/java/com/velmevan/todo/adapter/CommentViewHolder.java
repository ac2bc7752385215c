/*
 * Looks up every view of a comment row once, at inflation, so CommentAdapter can refill them when
 * the row is recycled. picturesView is a RecyclerView whose layout manager and adapter
 * CommentAdapter sets again on each bind.
 */
package com.velmevan.todo.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.velmevan.todo.R;

public class CommentViewHolder {

    final CommentAdapter adapter;

    TextView headerView;

    TextView footerView;

    TextView timeView;

    TextView memberNameView;

    TextView contentView;

    RecyclerView picturesView;

    View replyView;

    CommentViewHolder(CommentAdapter adapter, View view) {
        this.adapter = adapter;

        memberNameView = (TextView) view.findViewById(R.id.member_name);
        timeView = (TextView) view.findViewById(R.id.time);
        headerView = (TextView) view.findViewById(R.id.header);
        contentView = (TextView) view.findViewById(R.id.content);
        footerView = (TextView) view.findViewById(R.id.footer);
        picturesView = (RecyclerView) view.findViewById(R.id.pictures_view);
        replyView = view.findViewById(R.id.reply_view);
    }
}
