/*
 * Void-typed UserApi response handler used by bindBrandMedia, built with the caller's key string.
 */
package com.velmevan.todo.net;

/**
 * 品牌号码
 * 
 */
class BrandMediaCallback extends ResponseHandler<Void> {
  final UserApi api;

  BrandMediaCallback(UserApi api, String key) {
    super(key);
    this.api = api;
  }

}
