package com.velmevan.todo.adapter;

public interface CommentListener
{
    /**
     * CommentReplyClickListener passes the comment id first and the member name last.
     */
    void onReply(String commentId, String replyId, int position, String memberName);
}
