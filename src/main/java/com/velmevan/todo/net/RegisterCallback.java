/*
 * UserApi response handler that produces a User for register, built with the caller's key.
 */
package com.velmevan.todo.net;

import com.velmevan.todo.bean.User;

class RegisterCallback extends ResponseHandler<User> {
  final UserApi api;

  RegisterCallback(UserApi api, String key) {
    super(key);
    this.api = api;
  }

}
