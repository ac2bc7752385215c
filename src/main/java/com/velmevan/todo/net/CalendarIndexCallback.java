/*
 * CalendarApi response handler that produces a CalendarIndex, built with the key string its
 * creator passes.
 */
package com.velmevan.todo.net;

import com.velmevan.todo.bean.CalendarIndex;

class CalendarIndexCallback extends ResponseHandler<CalendarIndex> {
  final CalendarApi api;

  CalendarIndexCallback(CalendarApi api, String key) {
    super(key);
    this.api = api;
  }
}
