/*
 * Handles a click on one cell of a month page: a day of the shown month gets the adapter's
 * selection highlight, and the view and date go on to the adapter's DayClickListener.
 */
package com.velmevan.todo.calendar;

import android.view.View;

import com.common.lib.util.Logger;

class MonthDayClickListener  extends DayCellClickListener {
    final MonthPagerAdapter monthAdapter;
    private int year;
    private int month;
    private int day;
    private int index;

    public MonthDayClickListener(MonthPagerAdapter monthPagerAdapter, int year, int month, int day, int index) {
        super(year, month, day, index);
        this.monthAdapter = monthPagerAdapter;
        this.year = year;
        this.month = month;
        this.day = day;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        Logger.debug("month", "child onclick...");
        int mode = getMode();
        // only days of the shown month are selected
        if (mode == 1) {
            monthAdapter.selectDay(getYear(), getMonth(), getDay());
            if (monthAdapter.clickListener != null) {
                monthAdapter.clickListener.onDayClick(v, getYear(), getMonth(), getDay());
            }
        }
    }
}
