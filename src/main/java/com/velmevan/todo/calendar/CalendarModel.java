/*
 * Builds and caches 6-by-7 grids of day numbers for calendar months, keyed by year*100 plus the
 * 0-based month. initialize loads monthCount months around the current one, fills a grid for each,
 * then sets cacheFull, so that later misses in getMonthGrid and getMonthInfo evict the oldest
 * entry. getMonthGrid also keeps its last result as a shortcut. The normalize methods fold
 * overflowing months and days forward in place for getNormalizedWeek.
 */
package com.velmevan.todo.calendar;

import java.lang.reflect.Array;
import java.util.Calendar;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class CalendarModel {
    /**
     * Last grid returned by getMonthGrid, with its year and month below; it is returned again on a
     * match even after gridCache evicts it.
     */
    private int[][] currentGrid;
    private int currentMonth;
    private int currentYear;
    /**
     * Once initialize sets this, each entry added to either cache removes the oldest one, so both
     * keep their size.
     */
    private boolean cacheFull = false;
    /**
     * Insertion order decides eviction; for example year 2024, month 2 is stored under key 202402.
     */
    public LinkedHashMap<Integer, int[][]> gridCache = new LinkedHashMap<>();
    public LinkedHashMap<Integer, CalendarMonth> monthInfoCache = new LinkedHashMap<>();
    public int monthCount = 1;
    public int month;
    public int year;

    public CalendarModel() {
    }

    public CalendarModel(int monthCount) {
        if (monthCount < 1) {
            throw new IllegalArgumentException("num < 1");
        }
        this.monthCount = monthCount;
    }

    /**
     * Writes to gridCache only and does not evict, leaving that to getMonthGrid; a weekdayOfFirst
     * from 1 to 7 keeps at most 6 + 31 = 37 cells before the trailing days.
     */
    private void fillMonth(CalendarMonth calendarMonth) {
        int nextMonthDay = 1;
        int year = calendarMonth.getYear();
        int month = calendarMonth.getMonth();
        int daysInMonth = calendarMonth.getDaysInMonth();
        int weekdayOfFirst = calendarMonth.getWeekdayOfFirst();
        int daysInPreviousMonth = calendarMonth.getDaysInMonthAfter(-1);
        // 6 weeks x 7 days: end of the previous month, this month, then the start of the next month
        int[] days = new int[42];
        int leadingDays = weekdayOfFirst - 1;
        for (int i = 0; i < leadingDays; i++) {
            days[i] = ((daysInPreviousMonth + 1) + i) - leadingDays;
        }
        int index = leadingDays;
        int day = 1;
        while (index < leadingDays + daysInMonth) {
            days[index] = day;
            index++;
            day++;
        }
        // Trailing cells restart at 1; with weekdayOfFirst from 1 to 7 there are 5 to 14 of them.
        for (index = leadingDays + daysInMonth; index < 42; index++) {
            days[index] = nextMonthDay;
            nextMonthDay++;
        }
        int[][] grid = (int[][]) Array.newInstance(int.class, new int[]{6, 7});
        for (int row = 0; row < 6; row++) {
            for (int column = 0; column < 7; column++) {
                grid[row][column] = days[(row * 7) + column];
            }
        }
        this.gridCache.put((year * 100) + month, grid);
    }

    private void loadCurrentMonths() {
        // MONTH is 0-based.
        loadMonths(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH));
    }

    private int[][] getCachedCurrent(int year, int month) {
        return (year == this.currentYear && month == this.currentMonth) ? this.currentGrid : null;
    }

    private int[][] getCachedMonth(int year, int month) {
        return this.gridCache.get((year * 100) + month);
    }

    /**
     * Starts half = monthCount/2 months before the given month: monthCount 3 around month 0 of
     * 2024 adds month 11 of 2023 and months 0 and 1 of 2024.
     */
    private void loadMonths(int year, int month) {
        this.year = year;
        this.month = month;
        int i = 0;
        int half = this.monthCount / 2;
        while (i < this.monthCount) {
            int targetYear;
            int targetMonth = (month + i) - half;
            if (targetMonth < 0) {
                targetYear = year - 1;
                targetMonth += 12;
            } else if (targetMonth > 11) {
                targetYear = year + 1;
                targetMonth -= 12;
            } else {
                targetYear = year;
            }
            this.monthInfoCache.put((targetYear * 100) + targetMonth, new CalendarMonth(targetYear, targetMonth));
            i++;
        }
    }

    /**
     * Call this before relying on eviction, since both caches only grow until cacheFull is set.
     */
    public void initialize() {
        loadCurrentMonths();
        for (Integer num : this.monthInfoCache.keySet()) {
            fillMonth(this.monthInfoCache.get(num));
        }
        this.cacheFull = true;
    }

    /**
     * Works in place on {year, month}, 12 months per step: {2024, 14} becomes {2025, 2} and {2024,
     * -1} becomes {2023, 11}.
     */
    public void normalizeMonth(int[] month) {
        if (month[1] > 11) {
            while (month[1] / 12 != 0) {
                month[1] = month[1] - 12;
                month[0] = month[0] + 1;
            }
        } else if (month[1] < 0) {
            while (month[1] < 0) {
                month[1] = month[1] + 12;
                month[0] = month[0] - 1;
            }
        }
    }

    /**
     * The row index comes from getWeekOfMonth(day)-1, so that value must stay within 1..6.
     */
    public int[] getWeekRow(int yearNumber, int month, int day) {
        // Only the grid lookup normalizes its month; getMonthInfo receives the year and month as
        // given.
        return getNormalizedMonthGrid(yearNumber, month)[getMonthInfo(yearNumber, month).getWeekOfMonth(day) - 1];
    }

    public int[][] getMonthGrid(int year, int month) {
        if (month < 0 || month > 11) {
            throw new IllegalArgumentException("month must be between 0 and 11");
        }
        int[][] tmp = getCachedCurrent(year, month);
        if (tmp == null && (tmp = getCachedMonth(year, month)) == null) {
            fillMonth(getMonthInfo(year, month));
            // once filled, the cache drops its oldest entry for each new one
            if (this.cacheFull) {
                Iterator<Map.Entry<Integer, int[][]>> iter = this.gridCache.entrySet().iterator();
                iter.next();
                iter.remove();
            }
            tmp = getCachedMonth(year, month);
        }
        this.currentGrid = tmp;
        this.currentYear = year;
        this.currentMonth = month;
        return tmp;
    }

    /**
     * Rolls the day of a {year, month, day} array forward in place: first by whole years once it
     * reaches the year's length, then by months once it reaches the month's length. Days that
     * reach neither length, zero and negative ones included, pass through unchanged.
     */
    public void normalizeDay(int[] day) {
        CalendarMonth cMonth = new CalendarMonth(day[0], day[1]);
        int yearLength = cMonth.getDaysInYear();
        int[] normDate = new int[]{day[0], day[1]};
        int numYears;
        CalendarMonth mn;
        int originalDays;
        int days;
        int numDays;
        if (day[2] >= yearLength) {
            numYears = 0;
            numDays = day[2];
            // a year counted from March on holds the next year's February
            int fromMarch = day[1] > 1 ? 1 : 0;
            while (true) {
                originalDays = numDays;
                // A remainder equal to getDaysInYearOffset stays in the current year, since only a
                // larger one moves on.
                if (originalDays <= cMonth.getDaysInYearOffset(numYears + fromMarch)) {
                    break;
                }
                numDays = originalDays - cMonth.getDaysInYearOffset(numYears + fromMarch);
                numYears++;
            }
            day[0] = day[0] + numYears;
            normDate[0] = day[0];
            day[2] = originalDays;
            if (day[2] >= cMonth.getDaysInMonth()) {
                mn = new CalendarMonth(day[0], day[1]);
                days = 0;
                int monthDays = mn.getDaysInMonthAfter(0);
                numDays = originalDays;
                while (numDays > monthDays) {
                    numDays -= monthDays;
                    days++;
                    monthDays = mn.getDaysInMonthAfter(days);
                }
                day[2] = numDays;
                day[1] = day[1] + days;
                normDate[1] = day[1];
                normalizeMonth(normDate);
                day[0] = normDate[0];
                day[1] = normDate[1];
                return;
            }
            return;
        }
        if (day[2] >= cMonth.getDaysInMonth()) {
            days = 0;
            originalDays = day[2];
            int monthDays = cMonth.getDaysInMonthAfter(0);
            numDays = originalDays;
            // Lengths come from getDaysInMonthAfter(0), (1) and on; if these are 31 and 29, day 32
            // becomes day 1 of the next month, while day 31 stays.
            while (numDays > monthDays) {
                numDays -= monthDays;
                days++;
                monthDays = cMonth.getDaysInMonthAfter(days);
            }
            day[2] = numDays;
            day[1] = day[1] + days;
            normDate[1] = day[1];
            // The month may pass 11 here, so the copy is normalized and written back; month 11
            // plus 2 becomes month 1 of the next year.
            normalizeMonth(normDate);
            day[0] = normDate[0];
            day[1] = normDate[1];
        }
    }

    /**
     * Normalizes a copy, so the caller's values are left alone, and returns the row of whatever
     * month the day lands in.
     */
    public int[] getNormalizedWeek(int year, int month, int day) {
        int[] date = new int[]{year, month, day};
        normalizeDay(date);
        return getWeekRow(date[0], date[1], date[2]);
    }

    /**
     * Month 12 of one year becomes month 0 of the next, so out-of-range months pass getMonthGrid's
     * range check.
     */
    public int[][] getNormalizedMonthGrid(int year, int month) {
        int[] normalizedMonth = new int[]{year, month};
        normalizeMonth(normalizedMonth);
        return getMonthGrid(normalizedMonth[0], normalizedMonth[1]);
    }

    /**
     * Creates and caches a CalendarMonth on a miss, with no range check on month; after initialize
     * each addition evicts the oldest entry.
     */
    public CalendarMonth getMonthInfo(int year, int month) {
        CalendarMonth ret = this.monthInfoCache.get((year * 100) + month);
        if (ret == null) {
            ret = new CalendarMonth(year, month);
            this.monthInfoCache.put((year * 100) + month, ret);
            if (this.cacheFull) {
                Iterator<Map.Entry<Integer, CalendarMonth>> iter = this.monthInfoCache.entrySet().iterator();
                iter.next();
                iter.remove();
            }
        }
        return ret;
    }
}
