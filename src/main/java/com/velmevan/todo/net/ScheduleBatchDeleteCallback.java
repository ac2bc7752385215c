package com.velmevan.todo.net;

class ScheduleBatchDeleteCallback extends ResponseHandler<Void> {
  final CalendarApi api;

  /**
   * Uses ResponseHandler's no-argument constructor; Void data can only be null.
   */
  ScheduleBatchDeleteCallback(CalendarApi api) {
    this.api = api;
  }
}
