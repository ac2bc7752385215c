package com.velmevan.todo.net;

class ScheduleMoveCallback extends ResponseHandler<Void> {
  final CalendarApi api;

  ScheduleMoveCallback(CalendarApi api, String key) {
    super(key);
    this.api = api;
  }
}
