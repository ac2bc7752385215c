/*
 * Result handler for a Void request from OrderStateActivity that dismisses the activity's dialog
 * on both outcomes, and shows a success toast first only when the request succeeds.
 */
package com.velmevan.todo.appointment;

import com.common.lib.net.ResultListener;
import com.common.lib.net.ApiResult;

class CommentCallback implements ResultListener<Void> {
    final OrderStateActivity activity;

    CommentCallback(OrderStateActivity orderStateActivity) {
        this.activity = orderStateActivity;
    }

    @Override
    public void onSuccess(ApiResult<Void> tResult) {
        this.activity.showToast("评论成功");
        this.activity.dialog.dismiss();
    }

    @Override
    public void onFailure(ApiResult<Void> tResult) {
        this.activity.dialog.dismiss();
    }
}
