/*
 * Result handler for a Void request from OrderStateActivity. On success it shows a toast and then
 * finishes the activity; on failure it does nothing, so the screen stays open.
 */
package com.velmevan.todo.appointment;

import com.common.lib.net.ResultListener;
import com.common.lib.net.ApiResult;

class CancelCallback implements ResultListener<Void> {
    final OrderStateActivity activity;

    CancelCallback(OrderStateActivity orderStateActivity) {
        this.activity = orderStateActivity;
    }

    @Override
    public void onSuccess(ApiResult<Void> tResult) {
        this.activity.showToast("取消成功");
        this.activity.finish();
    }

    @Override
    public void onFailure(ApiResult<Void> tResult) {
    }
}
