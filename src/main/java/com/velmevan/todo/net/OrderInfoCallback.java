/*
 * ShopApi response handler that produces an Order for getOrderInfo, built with the caller's key.
 */
package com.velmevan.todo.net;

import com.velmevan.todo.bean.Order;

class OrderInfoCallback extends ResponseHandler<Order> {
  final ShopApi api;

  OrderInfoCallback(ShopApi api, String key) {
    super(key);
    this.api = api;
  }
}
