/*
 * Void-typed ShopApi response handler used by updateOrder, built with the caller's key.
 */
package com.velmevan.todo.net;

/**
 * 修改订单
 * 
 */
class UpdateOrderCallback extends ResponseHandler<Void> {
  final ShopApi api;

  UpdateOrderCallback(ShopApi api, String key) {
    super(key);
    this.api = api;
  }

}
