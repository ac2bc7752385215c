/*
 * Void-typed CalendarApi response handler, built with the key string its creator passes.
 */
package com.velmevan.todo.net;

class ScheduleDeleteCallback extends ResponseHandler<Void> {
  final CalendarApi api;

  ScheduleDeleteCallback(CalendarApi api, String key) {
    super(key);
    this.api = api;
  }
}
