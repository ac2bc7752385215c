/*
 * Void-typed CalendarApi response handler, built with the key string its creator passes.
 */
package com.velmevan.todo.net;

/**
 * 提醒
 * 
 */

class ScheduleRemindCallback extends ResponseHandler<Void> {
  final CalendarApi api;

  ScheduleRemindCallback(CalendarApi api, String key) {
    super(key);
    this.api = api;
  }
}
