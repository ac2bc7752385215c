package com.velmevan.todo.net;

class ScheduleShareCallback extends ResponseHandler<Void> {
  final CalendarApi api;

  ScheduleShareCallback(CalendarApi api, String key) {
    super(key);
    this.api = api;
  }
}
