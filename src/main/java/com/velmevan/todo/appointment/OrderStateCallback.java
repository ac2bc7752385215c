/*
 * Result handler for OrderStateActivity's order request. On success it first stores the returned
 * Order on the activity, then refreshes the state views and binds the order info; failure changes
 * nothing.
 */
package com.velmevan.todo.appointment;

import com.common.lib.net.ResultListener;
import com.common.lib.net.ApiResult;
import com.velmevan.todo.bean.Order;

class OrderStateCallback implements ResultListener<Order> {
    final OrderStateActivity activity;

    OrderStateCallback(OrderStateActivity orderStateActivity) {
        this.activity = orderStateActivity;
    }

    @Override
    public void onSuccess(ApiResult<Order> tResult) {
        this.activity.order = tResult.getData();
        this.activity.updateStateViews();
        this.activity.bindOrderInfo();
    }

    @Override
    public void onFailure(ApiResult<Order> tResult) {
    }
}
