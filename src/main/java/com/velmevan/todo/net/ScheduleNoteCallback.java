package com.velmevan.todo.net;

class ScheduleNoteCallback extends ResponseHandler<Void> {
  final CalendarApi api;

  ScheduleNoteCallback(CalendarApi api, String key) {
    super(key);
    this.api = api;
  }
}
