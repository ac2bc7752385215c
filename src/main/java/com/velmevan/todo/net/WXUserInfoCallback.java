/*
 * UserApi handler that produces a WXUserInfo for getWxUserInfo. It is built without a key, and its
 * isCheckCode returns false.
 */
package com.velmevan.todo.net;

import com.velmevan.todo.bean.WXUserInfo;

/**
 * 微信用户信息数据
 * 
 */
class WXUserInfoCallback extends ResponseHandler<WXUserInfo> {
  final UserApi api;

  WXUserInfoCallback(UserApi api) {
    this.api = api;
  }

  @Override
  public boolean isCheckCode() {
    return false;
  }
}
