package com.velmevan.todo.appointment;

import com.common.lib.http.RequestCallback;
import com.common.lib.http.Response;

/**
 * Handles the comment submission result; the progress dialog is closed on both success and
 * failure.
 */
class CommentCallback implements RequestCallback<Void> {
    final OrderStateActivity activity;

    CommentCallback(OrderStateActivity orderStateActivity) {
        this.activity = orderStateActivity;
    }

    @Override
    public void onSuccess(Response<Void> tResult) {
        this.activity.showToast("评论成功");
        this.activity.dialog.dismiss();
    }

    @Override
    public void onFailure(Response<Void> tResult) {
        this.activity.dialog.dismiss();
    }
}
