package com.velmevan.todo.net;

import com.velmevan.todo.bean.Schedule;

import java.util.List;

class ScheduleBatchCallback extends ResponseHandler<List<Schedule>> {
  final CalendarApi api;

  ScheduleBatchCallback(CalendarApi api, String key) {
    super(key);
    this.api = api;
  }
}
