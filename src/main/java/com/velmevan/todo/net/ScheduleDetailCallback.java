/*
 * CalendarApi response handler that produces a Schedule, built with the key string its creator
 * passes.
 */
package com.velmevan.todo.net;

import com.velmevan.todo.bean.Schedule;

class ScheduleDetailCallback extends ResponseHandler<Schedule> {
  final CalendarApi api;

  ScheduleDetailCallback(CalendarApi api, String key) {
    super(key);
    this.api = api;
  }
}
