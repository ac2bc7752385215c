package com.velmevan.todo.net;

/**
 * 加入日程、分享
 * 
 */

class AddCalendarRequestCallback extends ResponseHandler<Void> {
  final CalendarApi api;

  /**
   * Typed Void, so any delivered data is null; key goes to ResponseHandler.
   */
  AddCalendarRequestCallback(CalendarApi api, String key) {
    super(key);
    this.api = api;
  }
}
