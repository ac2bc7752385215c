/*
 * FriendApi response handler that produces a FriendGroup for updateFriendGroup, built with the
 * caller's key.
 */
package com.velmevan.todo.net;

import com.velmevan.todo.bean.FriendGroup;

class UpdateFriendGroupCallback extends ResponseHandler<FriendGroup> {
  final FriendApi api;

  UpdateFriendGroupCallback(FriendApi api, String key) {
    super(key);
    this.api = api;
  }
}
