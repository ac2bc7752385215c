/*
 * UserApi response handler that produces a User for login, built with the caller's key.
 */
package com.velmevan.todo.net;

import com.velmevan.todo.bean.User;

class LoginCallback extends ResponseHandler<User> {
  final UserApi api;

  LoginCallback(UserApi api, String key) {
    super(key);
    this.api = api;
  }

}
