/*
 * FriendApi response handler that produces a FriendGroupList for getFriends, built with the
 * caller's key.
 */
package com.velmevan.todo.net;

import com.velmevan.todo.bean.FriendGroupList;

class FriendListCallback extends ResponseHandler<FriendGroupList> {
  final FriendApi api;

  FriendListCallback(FriendApi api, String key) {
    super(key);
    this.api = api;
  }
}
