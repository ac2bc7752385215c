/*
 * Result handler for OrderListFragment.loadOrders: on success it stores the OrderList on the
 * fragment, passes its json list to the adapter, then ends the pull-to-refresh.
 */
package com.velmevan.todo.appointment;

import com.common.lib.net.ResultListener;
import com.common.lib.net.ApiResult;
import com.velmevan.todo.bean.OrderList;

class OrderListCallback implements ResultListener<OrderList> {
   final OrderListFragment fragment;

    OrderListCallback(OrderListFragment orderListFragment) {
        this.fragment = orderListFragment;
    }

    @Override
    public void onSuccess(ApiResult<OrderList> tResult) {
        this.fragment.orderList = tResult.getData();
        this.fragment.adapter.setOrders(this.fragment.orderList.getJson_list());
        this.fragment.pullToRefreshView.onRefreshComplete();
    }

    @Override
    public void onFailure(ApiResult<OrderList> tResult) {
        // Failure ends the refresh too, so the indicator does not stay in its refreshing state;
        // the list already shown stays as it was.
        this.fragment.pullToRefreshView.onRefreshComplete();
    }
}
