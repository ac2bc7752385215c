/*
 * ShopApi response handler that produces a Seller for getSellerInfo, built with the caller's key
 * string.
 */
package com.velmevan.todo.net;

import com.velmevan.todo.bean.Seller;

/**
 * 商家详情
 * 
 */
class SellerInfoCallback extends ResponseHandler<Seller> {
  final ShopApi api;

  SellerInfoCallback(ShopApi api, String key) {
    super(key);
    this.api = api;
  }

}
