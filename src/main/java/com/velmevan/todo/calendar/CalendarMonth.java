/*
 * Wraps a Calendar pinned to day 1 of one year and zero-based month, and answers weekday,
 * month-length, leap-year and week-row questions for the month grids. Every method that moves the
 * shared calendar to another date reads its answer and then resets it to day 1, so the next call
 * can count on it sitting at the first.
 */
package com.velmevan.todo.calendar;

import java.util.Calendar;

public class CalendarMonth {
    public Calendar calendar = Calendar.getInstance();
    public int year;
    public int month;

    /**
     * Takes year and month from the current date, then moves the calendar to the 1st while keeping
     * the current time of day.
     */
    public CalendarMonth() {
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        resetToFirstDay();
    }

    public CalendarMonth(int year, int month) {
        this.year = year;
        this.month = month;
        resetToFirstDay();
    }

    private void resetToFirstDay() {
        calendar.set(year, month, 1);
    }

    public int getWeekdayOfFirst() {
        return calendar.get(Calendar.DAY_OF_WEEK);
    }

    /**
     * Day 0 stands for the 1st, where the calendar already rests; DAY_OF_WEEK runs from 1 for
     * Sunday to 7 for Saturday.
     */
    public int getWeekdayOf(int day) {
        if (day != 0) {
            calendar.set(year, month, day);
            int wday = calendar.get(Calendar.DAY_OF_WEEK);
            resetToFirstDay();
            return wday;
        }
        return calendar.get(Calendar.DAY_OF_WEEK);
    }

    public int getDaysInMonth() {
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * Gives the length of a month offset from this one, e.g. January 2024 with addMonth 1 gives 29
     * for February.
     */
    public int getDaysInMonthAfter(int addMonth) {
        if(addMonth != 0) {
            calendar.add(Calendar.MONTH, addMonth);
            int maxDayOfMonth = getDaysInMonth();
            resetToFirstDay();
            return maxDayOfMonth;
        }
        return getDaysInMonth();
    }

    /**
     * Gregorian rule: 2000 gives 366 and 1900 gives 365.
     */
    public int getDaysInYear() {
        return (year % 400 == 0 || (year % 4 == 0 && year % 100 != 0)) ? 366 : 365;
    }

    /**
     * Day 1 always falls in week row 1; other days use WEEK_OF_MONTH, which follows the locale's
     * first day of the week.
     */
    public int getWeekOfMonth(int day) {
        if(day != 1){
            calendar.set(year, month, day);
            int week = calendar.get(Calendar.WEEK_OF_MONTH);
            resetToFirstDay();
            return week;
        }
        return 1;
    }

    public int getYear() {
        return year;
    }

    public int getDaysInYearOffset(int years) {
        int toYear = year + years;
        return (toYear % 400 == 0 || (toYear % 4 == 0 && toYear % 100 != 0)) ? 366 : 365;
    }

    public int getMonth() {
        return month;
    }

    @Override
    public boolean equals(Object obj) {
        CalendarMonth o = (CalendarMonth) obj;
        return o.year == year && o.month == month || super.equals(obj);
    }
}
