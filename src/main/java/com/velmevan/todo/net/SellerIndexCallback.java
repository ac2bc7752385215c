/*
 * ShopApi response handler that produces a SellerIndex for getSellerIndex, built with the caller's
 * key.
 */
package com.velmevan.todo.net;

import com.velmevan.todo.bean.SellerIndex;

class SellerIndexCallback extends ResponseHandler<SellerIndex> {
  final ShopApi api;

  SellerIndexCallback(ShopApi api, String key) {
    super(key);
    this.api = api;
  }
}
