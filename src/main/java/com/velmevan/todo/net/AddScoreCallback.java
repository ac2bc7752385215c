/*
 * Void-typed ShopApi response handler used by addScore, built with the caller's key string.
 */
package com.velmevan.todo.net;

/**
 * 评论订单
 * 
 */
class AddScoreCallback extends ResponseHandler<Void> {
  final ShopApi api;

  AddScoreCallback(ShopApi api, String key) {
    super(key);
    this.api = api;
  }

}
