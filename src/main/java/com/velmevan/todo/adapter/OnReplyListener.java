/*
 * Callback that CommentClickListener invokes with a comment's id and member name.
 */
package com.velmevan.todo.adapter;

public interface OnReplyListener {
    void onReply(String commentId, String memberName);
}
