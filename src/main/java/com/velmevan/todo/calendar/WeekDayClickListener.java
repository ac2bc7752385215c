package com.velmevan.todo.calendar;

import android.view.View;

/**
 * Click target for a week cell; as in MonthDayClickListener, mode 0, 1 and 2 mean previous, this
 * and next month, and the year and month set on it are the cell's own.
 */
class WeekDayClickListener extends DayCellClickListener {
    final WeekPagerAdapter weekAdapter;
    private final int day;
    private final int index;

    WeekDayClickListener(WeekPagerAdapter weekPagerAdapter, int year, int month, int day, int index) {
        super(year, month, day, index);
        this.weekAdapter = weekPagerAdapter;
        // These are its own copies of day and index, separate from the base class's. onClick reads
        // only this day.
        this.day = day;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        // every day of the week strip is a real day, whichever month it belongs to
        weekAdapter.selectDay(getYear(), getMonth(), day);
        // The outer listener is optional; the week adapter's selection still happens without it.
        if (weekAdapter.clickListener != null) {
            weekAdapter.clickListener.onDayClick(v, getYear(), getMonth(), day);
        }
    }
}
