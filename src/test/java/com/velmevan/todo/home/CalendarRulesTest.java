package com.velmevan.todo.home;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.velmevan.todo.calendar.CalendarModel;
import com.velmevan.todo.calendar.LunarCalendar;
import com.velmevan.todo.calendar.MonthPosition;
import com.velmevan.todo.calendar.WeekPageHelper;

import java.util.Locale;

import org.junit.Before;
import org.junit.Test;

/** The rules the home calendar rests on: lunar dates, month grid, week and month pager positions. */
public class CalendarRulesTest {

    @Before
    public void sundayFirstWeeks() {
        // Locale.US makes Sunday the first day of the week; the grid rows and week positions below
        // all start on Sunday.
        Locale.setDefault(Locale.US);
    }

    /**
     * month0 is zero-based like java.util.Calendar, so lunar(2024, 1, 10) is 2024-02-10.
     */
    private static String lunar(int year, int month0, int day) {
        long[] l = LunarCalendar.solarToLunar(year, month0, day);
        // Index 3 is the leap flag (1 means leap month), 1 the lunar month and 2 the lunar day;
        // index 0 is the lunar year, as the last assertion shows.
        return (l[3] == 1 ? "闰" : "") + l[1] + "月" + LunarCalendar.lunarDayName((int) l[2]);
    }

    @Test
    public void solarDatesBecomeLunarDates() {
        assertEquals("1月初一", lunar(2024, 1, 10));   // 2024-02-10 Spring Festival
        assertEquals("12月三十", lunar(2024, 1, 9));   // its eve, a 30-day month
        assertEquals("1月初一", lunar(2023, 0, 22));
        assertEquals("闰2月初一", lunar(2023, 2, 22)); // leap second month of 2023
        assertEquals("3月初一", lunar(2023, 3, 20));
        assertEquals("1月初一", lunar(1970, 1, 6));
        assertEquals("8月十五", lunar(2049, 8, 11));  // mid-autumn 2049
        assertEquals("1月初一", lunar(2027, 1, 6));
        assertEquals("7月初一", lunar(2012, 7, 17));
        assertEquals("9月三十", lunar(2018, 10, 7));
        // The eve of the Spring Festival still belongs to the previous lunar year, 2023.
        assertEquals(2023, LunarCalendar.solarToLunar(2024, 1, 9)[0]);
    }

    @Test
    public void monthGridHoldsNeighbourDays() {
        // Month 2 is March 2024, whose 1st is a Friday, so row 0 opens on Sunday 02-25 and runs
        // through 02-29 of the leap year. Row 5 opens on Sunday 03-31.
        int[][] grid = new CalendarModel(1).getMonthGrid(2024, 2);
        assertArrayEquals(new int[]{25, 26, 27, 28, 29, 1, 2}, grid[0]);
        assertArrayEquals(new int[]{31, 1, 2, 3, 4, 5, 6}, grid[5]);
        // the week row of a day far past January rolls into the right month
        assertArrayEquals(new int[]{1, 2, 3, 4, 5, 6, 7}, new CalendarModel(1).getNormalizedWeek(1970, 0, 36));
        // more than a year of days from April rolls on from April: 2021-04-01 + 399 days, then across 2024-02-29
        int[] may = {2021, 3, 400}, leap = {2023, 3, 400};
        new CalendarModel(1).normalizeDay(may);
        new CalendarModel(1).normalizeDay(leap);
        // May is month 4 here, zero-based.
        assertArrayEquals(new int[]{2022, 4, 5}, may);
        assertArrayEquals(new int[]{2024, 4, 4}, leap);
    }

    @Test
    public void weekPositionsRoundTrip() {
        WeekPageHelper weeks = new WeekPageHelper();
        // Position 0 is the week holding Thursday 1970-01-01. The first Sunday, 01-04, opens
        // position 1.
        assertEquals(0, weeks.toPosition(1970, 0, 1));
        assertEquals(0, weeks.toPosition(1970, 0, 3));  // Saturday, same week
        assertEquals(1, weeks.toPosition(1970, 0, 4));  // Sunday starts the next page
        int p = weeks.toPosition(2024, 3, 3);            // Wed 2024-04-03, week of Sun 03-31
        assertEquals(2024, weeks.yearAt(p));
        assertEquals(3, weeks.monthAt(p));              // one-based, as MonthPosition.getMonthAt
        assertEquals(p + 1, weeks.toPosition(2024, 3, 7));
        // the page WeekPageUpdater fills for p holds day p*7+1 counted from 1970-01-01
        int[] ymd = {1970, 0, p * 7 + 1};
        new CalendarModel(1).normalizeDay(ymd);
        assertEquals(p, weeks.toPosition(ymd[0], ymd[1], ymd[2]));

        MonthPosition months = new MonthPosition();
        // 650 = (2024 - 1970) * 12 + 2, counting months from January 1970 with a zero-based month.
        // getMonthAt gives it back one-based, so March is 3.
        assertEquals(650, months.toPosition(2024, 2));
        assertEquals(3, months.getMonthAt(650));
    }
}
