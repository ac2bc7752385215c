/*
 * ShopApi response handler that produces an OrderList for getOrders, built with the caller's key.
 */
package com.velmevan.todo.net;

import com.velmevan.todo.bean.OrderList;

class OrderListCallback extends ResponseHandler<OrderList> {
  final ShopApi api;

  OrderListCallback(ShopApi api, String key) {
    super(key);
    this.api = api;
  }
}
