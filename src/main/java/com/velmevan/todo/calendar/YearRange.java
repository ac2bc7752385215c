/*
 * Public, non-final year bounds, so any code can read or reassign them.
 */
package com.velmevan.todo.calendar;

public class YearRange {
    public static int minYear = 1970;
    public static int maxYear = 2050;

}
