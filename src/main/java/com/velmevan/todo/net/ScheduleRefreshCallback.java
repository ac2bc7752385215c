/*
 * CalendarApi response handler that produces a ScheduleRefresh result, built with the key string
 * its creator passes.
 */
package com.velmevan.todo.net;

import com.velmevan.todo.bean.ScheduleRefresh;

class ScheduleRefreshCallback extends ResponseHandler<ScheduleRefresh> {
  final CalendarApi api;

  ScheduleRefreshCallback(CalendarApi api, String key) {
    super(key);
    this.api = api;
  }
}
