/*
 * CalendarApi response handler that produces a ScheduleList, built with the key string its creator
 * passes.
 */
package com.velmevan.todo.net;

import com.velmevan.todo.bean.ScheduleList;

class ScheduleListCallback extends ResponseHandler<ScheduleList> {
  final CalendarApi api;

  ScheduleListCallback(CalendarApi api, String key) {
    super(key);
    this.api = api;
  }
}
