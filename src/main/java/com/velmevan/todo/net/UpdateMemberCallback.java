/*
 * UserApi response handler that produces a User for updateMember, built with the caller's key.
 */
package com.velmevan.todo.net;

import com.velmevan.todo.bean.User;

class UpdateMemberCallback extends ResponseHandler<User> {
  final UserApi api;

  UpdateMemberCallback(UserApi api, String key) {
    super(key);
    this.api = api;
  }

}
