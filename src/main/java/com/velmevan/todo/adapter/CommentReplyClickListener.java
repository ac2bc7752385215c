/*
 * Forwards a tap on a comment row to the adapter's CommentListener as a reply to that comment,
 * with the reply id fixed to "0". The adapter, comment and position are fixed when the listener is
 * built.
 */
package com.velmevan.todo.adapter;

import android.view.View;

import com.velmevan.todo.bean.Comment;

class CommentReplyClickListener implements View.OnClickListener
{
    private final ScheduleCommentAdapter adapter;
    private final int position;
    private final Comment comment;

    CommentReplyClickListener(ScheduleCommentAdapter adapter, Comment comment, int position)
    {
        this.adapter = adapter;
        this.comment = comment;
        this.position = position;
    }

    @Override
    public void onClick(View v)
    {
        // The listener is read at tap time, so one set after binding still receives taps; without
        // one, the tap does nothing.
        if(adapter.listener != null)
            adapter.listener.onReply(comment.getComment_id(), "0", position, comment.getMember_name());
    }
}
