package com.velmevan.todo.net;

class ScheduleTagCallback extends ResponseHandler<Void> {
  final CalendarApi api;

  ScheduleTagCallback(CalendarApi api, String key) {
    super(key);
    this.api = api;
  }
}
