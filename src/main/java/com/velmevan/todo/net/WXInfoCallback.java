/*
 * UserApi handler that produces a WXInfo for getWxInfo. It is built without a key, and its
 * isCheckCode returns false.
 */
package com.velmevan.todo.net;

import com.velmevan.todo.bean.WXInfo;

/**
 * 获取微信用户相关信息
 * 
 */
class WXInfoCallback extends ResponseHandler<WXInfo> {
  final UserApi api;

  WXInfoCallback(UserApi api) {
    this.api = api;
  }

  @Override
  public boolean isCheckCode() {
    return false;
  }
}
