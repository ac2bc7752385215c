package com.velmevan.todo.net;

class ScheduleCompleteCallback extends ResponseHandler<Void> {
  final CalendarApi api;

  ScheduleCompleteCallback(CalendarApi api) {
    this.api = api;
  }
}
