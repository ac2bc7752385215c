/*
 * Turns a tap on one of the day's schedule rows into ScheduleDetailActivity, started from the
 * owning fragment.
 */
package com.velmevan.todo.home;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.velmevan.todo.bean.Schedule;
import com.velmevan.todo.schedule.ScheduleDetailActivity;

/**
 * 点击当天的日程：打开这一次日程（按它的开始时间）的详情。
 */
class ScheduleItemClickListener implements AdapterView.OnItemClickListener {
    final CalendarHomeFragment owner;

    ScheduleItemClickListener(CalendarHomeFragment homefragment) {
        owner = homefragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter's items must be Schedule objects, or this cast fails.
        Schedule schedule = (Schedule) parent.getItemAtPosition(position);
        Intent intent = new Intent(owner.getActivity(), ScheduleDetailActivity.class);
        intent.putExtra("param_schedule_id", schedule.getCalendar_id());
        // Besides the schedule id, the formatted start time of this occurrence goes along as a
        // second extra.
        intent.putExtra("param_schedule_start_time", schedule.getThis_time_format());
        owner.startActivity(intent);
    }
}
