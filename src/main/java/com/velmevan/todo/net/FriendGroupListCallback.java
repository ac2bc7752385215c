/*
 * Response handler that produces a FriendGroupList, tied to a CalendarApi and built with the
 * caller's key string.
 */
package com.velmevan.todo.net;

import com.velmevan.todo.bean.FriendGroupList;

class FriendGroupListCallback extends ResponseHandler<FriendGroupList> {
  final CalendarApi api;

  FriendGroupListCallback(CalendarApi api, String key) {
    super(key);
    this.api = api;
  }
}
