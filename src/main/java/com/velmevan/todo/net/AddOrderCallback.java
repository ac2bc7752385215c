/*
 * ShopApi response handler that produces an OrderResult for addOrder, built with the caller's key
 * string.
 */
package com.velmevan.todo.net;

import com.velmevan.todo.bean.OrderResult;

class AddOrderCallback extends ResponseHandler<OrderResult> {
  final ShopApi api;

  AddOrderCallback(ShopApi api, String key) {
    super(key);
    this.api = api;
  }

}
