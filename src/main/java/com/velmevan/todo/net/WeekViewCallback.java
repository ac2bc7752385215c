/*
 * CalendarApi response handler that produces a list of Schedule items, built with the key string
 * its creator passes.
 */
package com.velmevan.todo.net;

import com.velmevan.todo.bean.Schedule;

import java.util.List;

class WeekViewCallback extends ResponseHandler<List<Schedule>> {
  final CalendarApi api;

  WeekViewCallback(CalendarApi api, String key) {
    super(key);
    this.api = api;
  }
}
