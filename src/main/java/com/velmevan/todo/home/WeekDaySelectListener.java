/*
 * On a day tap in the week view, hides main_right when the day is today and shows it otherwise,
 * then loads that day's schedules through the fragment.
 */
package com.velmevan.todo.home;

import android.view.View;

import com.velmevan.todo.calendar.DayClickListener;

import java.util.Date;

class WeekDaySelectListener implements DayClickListener {
    final CalendarHomeFragment owner;

    WeekDaySelectListener(CalendarHomeFragment homefragment) {
        owner = homefragment;
    }

    @Override
    public void onDayClick(View view, int year, int month, int day) {
        if (owner.isToday(year, month, day)) {
            owner.main_right.setVisibility(View.GONE);
        } else {
            owner.main_right.setVisibility(View.VISIBLE);
        }

        Date date = owner.toDate(year, month, day);
        owner.loadSchedules(date);
    }
}
