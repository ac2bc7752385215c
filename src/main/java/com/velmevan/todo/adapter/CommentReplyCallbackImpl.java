/*
 * Reply callback for one top-level comment. When a nested reply asks to be answered, it adds the
 * parent comment's id and list position and passes everything to the adapter's CommentListener.
 */
package com.velmevan.todo.adapter;

import com.velmevan.todo.bean.Comment;

class CommentReplyCallbackImpl implements OnReplyListener {
    final ScheduleCommentAdapter adapter;
    private final Comment comment;
    private final int position;
    CommentReplyCallbackImpl(ScheduleCommentAdapter adapter ,Comment comment ,int position) {
        this.adapter = adapter;
        this.comment = comment;
        this.position = position;
    }
    @Override
    public void onReply(String replyId, String memberName) {
        // The listener is optional, so a reply tap before setListener is called is ignored.
        if (adapter.listener != null) {
            adapter.listener.onReply(comment.getComment_id() ,replyId ,position ,memberName);
        }
    }
}
