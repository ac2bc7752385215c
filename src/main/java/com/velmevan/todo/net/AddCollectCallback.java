/*
 * Void-typed ShopApi response handler used by addCollect, built with the caller's key string.
 */
package com.velmevan.todo.net;

/**
 * 收藏
 * 
 */
class AddCollectCallback extends ResponseHandler<Void> {
  final ShopApi api;

  AddCollectCallback(ShopApi api, String key) {
    super(key);
    this.api = api;
  }

}
