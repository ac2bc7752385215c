/*
 * Result handler for SellerAppointActivity's schedule request: success stores the SellerSchedule
 * on the activity and refreshes its data, while failure leaves the previous schedule and display
 * untouched.
 */
package com.velmevan.todo.appointment;

import com.common.lib.net.ResultListener;
import com.common.lib.net.ApiResult;
import com.velmevan.todo.bean.SellerSchedule;

class SellerScheduleCallback implements ResultListener<SellerSchedule> {
    final SellerAppointActivity activity;

    SellerScheduleCallback(SellerAppointActivity sellerAppointActivity) {
        this.activity = sellerAppointActivity;
    }

    @Override
    public void onSuccess(ApiResult<SellerSchedule> tResult) {
        this.activity.schedule = tResult.getData();
        // Must run after the assignment, because it reads schedule.
        this.activity.refreshData();
    }

    @Override
    public void onFailure(ApiResult<SellerSchedule> tResult) {
    }
}
