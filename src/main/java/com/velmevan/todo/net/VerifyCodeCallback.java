/*
 * UserApi response handler that produces a VerifyCode for sendVerifyCode, built with the caller's
 * key.
 */
package com.velmevan.todo.net;

import com.velmevan.todo.bean.VerifyCode;

class VerifyCodeCallback extends ResponseHandler<VerifyCode> {
  final UserApi api;

  VerifyCodeCallback(UserApi api, String key) {
    super(key);
    this.api = api;
  }

}
