package com.velmevan.todo.calendar;

/**
 * Converts year, month position to pager index & vice-versa.
 * <p/>
 * Logic:
 * 0 is min year, Jan
 * min year,Dec is 11,
 * min+1 year,Jan is 12
 */

public class MonthPosition extends YearRange {


    /**
     * With minYear 2000, March 2001 (month 2) gives 14.
     */
    public int toPosition(int year, int month) {
        return (year - minYear) * 12 + month;
    }

    public int[] toYearMonth(int position) {
        // Positions beyond the range keep counting years; no bounds are checked.
        int year = position / 12; //diff from first year
        int month = position % 12;
        return new int[]{year + minYear, month};
    }

    public int getYearAt(int position) {
        return toYearMonth(position)[0];
    }

    /**
     * Returns the month at the position, 1-based.
     */
    public int getMonthAt(int position) {
        return (toYearMonth(position)[1]) + 1;
    }
}
