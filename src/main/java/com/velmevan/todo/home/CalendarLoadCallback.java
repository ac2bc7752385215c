/*
 * Receives a month's calendar index, stores it on CalendarHomeFragment, hands it to the month and
 * week adapters and shows the total count in my_rc_num; failures are ignored.
 */
package com.velmevan.todo.home;

import com.common.lib.net.ResultListener;
import com.common.lib.net.ApiResult;
import com.velmevan.todo.bean.CalendarIndex;

/**
 * 月份安排加载回调
 */

class CalendarLoadCallback implements ResultListener<CalendarIndex> {
    final CalendarHomeFragment owner;

    CalendarLoadCallback(CalendarHomeFragment homefragment) {
        owner = homefragment;
    }

    @Override
    public void onSuccess(ApiResult<CalendarIndex> result) {
        owner.calendarIndex = result.getData();
        // Both adapters get the same object, so the month and week views show the same data.
        owner.monthAdapter.setCalendarIndex(owner.calendarIndex);
        owner.weekAdapter.setCalendarIndex(owner.calendarIndex);
        owner.my_rc_num.setText(String.format("所有约%s项",owner.calendarIndex.getCalendar_number()));
    }

    @Override
    public void onFailure(ApiResult<CalendarIndex> result) {
    }
}
