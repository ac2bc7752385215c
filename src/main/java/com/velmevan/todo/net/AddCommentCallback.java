package com.velmevan.todo.net;

/**
 * 添加评论
 * 
 */

class AddCommentCallback extends ResponseHandler<Void> {
  final CalendarApi api;

  /**
   * Uses ResponseHandler's no-argument constructor; Void data can only be null.
   */
  AddCommentCallback(CalendarApi api) {
    this.api = api;
  }
}
