package com.velmevan.todo.calendar;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * Converts a date to a week pager index & vice-versa: the week counterpart of MonthPosition.
 * <p/>
 * Logic:
 * 0 is the Sunday-first week that holds 1 January of min year, 1 the week after it, and so on
 * (the pages WeekPageUpdater fills).
 */
public class WeekPageHelper extends YearRange {

    private static Calendar utcDate(int year, int month, int day) {
        Calendar calendar = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
        // clear() zeroes the time fields, and UTC has no daylight-saving shifts, so the day
        // differences are exact multiples of 86400000.
        calendar.clear();
        calendar.set(year, month, day);
        return calendar;
    }

    /**
     * Month is zero-based. With min year 1970 (1 January a Thursday), 1970-01-04 gives 1.
     */
    public int toPosition(int year, int month, int day) {
        long days = (utcDate(year, month, day).getTimeInMillis()
                - utcDate(minYear, 0, 1).getTimeInMillis()) / 86400000L;
        int weekdayOfFirst = new CalendarMonth(minYear, 0).getWeekdayOfFirst();
        // With Sunday as 1, Thursday is 5, so 1970-01-04 is 3 days in and (3 + 5 - 1) / 7 = 1.
        // Negative days round toward zero, so dates just before min year map to 0.
        return (int) ((days + weekdayOfFirst - 1) / 7);
    }

    /**
     * The Sunday that starts the week at the position.
     */
    private Calendar firstDayAt(int position) {
        int weekdayOfFirst = new CalendarMonth(minYear, 0).getWeekdayOfFirst();
        // Inverse of toPosition. With Thursday as 5, position 1 gives day 1 + 7 - 4 = 4, a Sunday.
        // Position 0 gives day -3, which rolls back to 1969-12-28.
        return utcDate(minYear, 0, 1 + position * 7 - (weekdayOfFirst - 1));
    }

    public int yearAt(int position) {
        return firstDayAt(position).get(Calendar.YEAR);
    }

    /**
     * Returns the month of the week's Sunday, 1-based as MonthPosition.getMonthAt.
     */
    public int monthAt(int position) {
        return firstDayAt(position).get(Calendar.MONTH) + 1;
    }

    /**
     * Week of the year of the week's Sunday, e.g. "第15周".
     */
    public String getWeekText(int position) {
        return "第" + firstDayAt(position).get(Calendar.WEEK_OF_YEAR) + "周";
    }
}
