package com.velmevan.todo.appointment;

import com.common.lib.http.RequestCallback;
import com.common.lib.http.Response;

/**
 * On a successful cancel, shows a toast and closes the order screen. Failure does nothing.
 */
class CancelCallback implements RequestCallback<Void> {
    final OrderStateActivity activity;

    CancelCallback(OrderStateActivity orderStateActivity) {
        this.activity = orderStateActivity;
    }

    @Override
    public void onSuccess(Response<Void> tResult) {
        this.activity.showToast("取消成功");
        this.activity.finish();
    }

    @Override
    public void onFailure(Response<Void> tResult) {
    }
}
