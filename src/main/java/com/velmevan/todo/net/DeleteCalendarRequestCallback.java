package com.velmevan.todo.net;

/**
 * Typed Void, so any delivered data is null; key goes to ResponseHandler.
 */
class DeleteCalendarRequestCallback extends ResponseHandler<Void> {
  final CalendarApi api;

  DeleteCalendarRequestCallback(CalendarApi api, String key) {
    super(key);
    this.api = api;
  }
}
