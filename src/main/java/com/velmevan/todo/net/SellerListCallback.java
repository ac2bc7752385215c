/*
 * ShopApi response handler that produces a SellerList for getSellerList, built with the caller's
 * key.
 */
package com.velmevan.todo.net;

import com.velmevan.todo.bean.SellerList;

class SellerListCallback extends ResponseHandler<SellerList> {
  final ShopApi api;

  SellerListCallback(ShopApi api, String key) {
    super(key);
    this.api = api;
  }
}
