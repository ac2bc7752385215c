package com.velmevan.todo.appointment;

import com.common.lib.http.RequestCallback;
import com.common.lib.http.Response;
import com.velmevan.todo.bean.SellerSchedule;

/**
 * Saves the loaded schedule, then binds it to the views.
 */
class SellerScheduleCallback implements RequestCallback<SellerSchedule> {
    final SellerAppointActivity activity;

    SellerScheduleCallback(SellerAppointActivity sellerAppointActivity) {
        this.activity = sellerAppointActivity;
    }

    @Override
    public void onSuccess(Response<SellerSchedule> tResult) {
        this.activity.sellerSchedule = tResult.getData();
        // Must run after the assignment, because it reads sellerSchedule.
        this.activity.bindSchedule();
    }

    @Override
    public void onFailure(Response<SellerSchedule> tResult) {
    }
}
