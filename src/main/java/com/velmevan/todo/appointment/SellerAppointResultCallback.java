/*
 * Handles the response to an appointment request. On success it opens AppointSuccussActivity with
 * the returned go_to_url as its web page; on failure it shows a toast.
 */
package com.velmevan.todo.appointment;

import android.content.Intent;

import com.common.lib.net.ApiResult;
import com.common.lib.net.ResultListener;
import com.velmevan.todo.bean.OrderResult;

class SellerAppointResultCallback implements ResultListener<OrderResult> {
    final SellerAppointActivity activity;

    SellerAppointResultCallback(SellerAppointActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ApiResult<OrderResult> result) {
        OrderResult orderResult = result.getData();
        Intent intent = new Intent(activity.context, AppointSuccussActivity.class);
        intent.putExtra("param_web_url", orderResult.getGo_to_url());
        // The booking screen is not finished here, so it stays beneath the success screen.
        activity.startActivity(intent);
    }

    @Override
    public void onFailure(ApiResult<OrderResult> orderResultApiResult) {
        activity.showToast("预约失败");
    }
}
