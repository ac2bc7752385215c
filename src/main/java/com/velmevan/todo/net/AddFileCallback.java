package com.velmevan.todo.net;

/**
 * Typed Void, so any delivered data is null; key goes to ResponseHandler.
 */
class AddFileCallback extends ResponseHandler<Void> {
  final CalendarApi api;

  AddFileCallback(CalendarApi api, String key) {
    super(key);
    this.api = api;
  }
}
