package com.velmevan.todo.net;

/**
 * 同步日程
 * 
 */

class ScheduleSyncCallback extends ResponseHandler<Void> {
  final CalendarApi api;

  ScheduleSyncCallback(CalendarApi api) {
    this.api = api;
  }
}
