package com.velmevan.todo.week;

import com.common.lib.net.ApiResult;
import com.common.lib.net.ResultListener;
import com.velmevan.todo.bean.Schedule;

import java.util.List;

/**
 * A month of schedules for the week view. Schedules not held yet are added and the view reloads;
 * an answer that brings nothing new leaves it, so the reload's own requests end there.
 */
class MonthDataCallback implements ResultListener<List<Schedule>> {
    final WeekViewActivity activity;

    MonthDataCallback(WeekViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ApiResult<List<Schedule>> response) {
        boolean added = false;
        for (Schedule schedule : response.getData()) {
            if (!isHeld(schedule)) {
                // Each added schedule joins the list that isHeld searches, so a duplicate within
                // one answer is also skipped.
                activity.schedules.add(schedule);
                added = true;
            }
        }
        // buildEvents and refresh ask for data again. An answer with nothing new stops that loop
        // here.
        if (added) {
            activity.buildEvents();
            activity.weekView.refresh();
        }
    }

    /** One occurrence of a schedule: same id and start. */
    private boolean isHeld(Schedule schedule) {
        // A linear scan per schedule: n new schedules against m held ones cost n·m comparisons.
        for (Schedule held : activity.schedules) {
            // Occurrences of a repeating schedule can share an id, so the start time tells them
            // apart.
            if (held.getCalendar_id().equals(schedule.getCalendar_id())
                    && held.getStart_time_format().equals(schedule.getStart_time_format())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onFailure(ApiResult<List<Schedule>> error) {
    }
}
