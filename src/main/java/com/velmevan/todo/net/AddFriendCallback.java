/*
 * Void-typed FriendApi response handler used by addFriend, built with the caller's key string.
 */
package com.velmevan.todo.net;

/**
 * 添加好友
 * 
 */
class AddFriendCallback extends ResponseHandler<Void> {
  final FriendApi api;

  AddFriendCallback(FriendApi api, String key) {
    super(key);
    this.api = api;
  }

}
