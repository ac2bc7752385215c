/*
 * Maps calendar times to month indexes and back, and fetches a month's events from a
 * MonthChangeListener.
 */
package com.velmevan.todo.week;

import java.util.Calendar;
import java.util.List;

public class MonthLoaderAdapter implements MonthLoader {

    private MonthChangeListener monthChangeListener;

    public MonthLoaderAdapter(MonthChangeListener monthChangeListener){
        this.monthChangeListener = monthChangeListener;
    }

    @Override
    public double toMonthIndex(Calendar time) {
        // Uses the 0-based MONTH plus a day fraction: day 16 of MONTH 2 in year Y gives Y*12 +
        // 2.5.
        return time.get(Calendar.YEAR) * 12 + time.get(Calendar.MONTH) + (time.get(Calendar.DAY_OF_MONTH)-1)/30.0;
    }

    public MonthChangeListener getMonthChangeListener() {
        return monthChangeListener;
    }

    @Override
    public List<? extends WeekViewEvent> getEventsForIndex(int index) {
        int year = index / 12;
        // Index Y*12 + 2 gives year Y and the 1-based month 3.
        int month = index % 12 + 1;
        return monthChangeListener.getEventsForMonth(year, month);
    }
}
