/*
 * Forwards a tap on a comment's reply button to the adapter's reply listener with that comment's
 * id and member name. Does nothing when no listener is set.
 */
package com.velmevan.todo.adapter;

import android.view.View;

import com.velmevan.todo.bean.Comment;

class CommentClickListener implements View.OnClickListener {

    final CommentAdapter adapter;

    private final Comment comment;

    CommentClickListener(
            CommentAdapter adapter, Comment comment) {
        this.adapter = adapter;
        this.comment = comment;
    }

    @Override
    public void onClick(View view) {
        if (this.adapter.replyListener != null)
            this.adapter.replyListener
                    .onReply(this.comment.getComment_id(), this.comment.getMember_name());
    }
}
