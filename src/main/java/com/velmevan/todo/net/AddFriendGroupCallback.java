/*
 * FriendApi response handler that produces a FriendGroup for addFriendGroup, built with the key
 * string the caller passes.
 */
package com.velmevan.todo.net;

import com.velmevan.todo.bean.FriendGroup;

class AddFriendGroupCallback extends ResponseHandler<FriendGroup> {
  final FriendApi api;

  AddFriendGroupCallback(FriendApi api, String key) {
    super(key);
    this.api = api;
  }
}
