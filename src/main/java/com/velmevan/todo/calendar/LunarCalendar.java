package com.velmevan.todo.calendar;

import com.nlf.calendar.LunarMonth;
import com.nlf.calendar.LunarYear;
import com.nlf.calendar.Solar;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Chinese lunar dates for the day cells of the month and week pagers (converted by cn.6tail:lunar).
 */
public class LunarCalendar {

    /**
     * Indexed by day minus one. A lunar month has at most 30 days, so this covers every day.
     */
    private static final String[] DAY_NAMES = {
            "初一", "初二", "初三", "初四", "初五", "初六", "初七", "初八", "初九", "初十",
            "十一", "十二", "十三", "十四", "十五", "十六", "十七", "十八", "十九", "二十",
            "廿一", "廿二", "廿三", "廿四", "廿五", "廿六", "廿七", "廿八", "廿九", "三十"
    };

    /**
     * Converts a solar date to the lunar date.
     *
     * @param month zero-based, as in Calendar.MONTH; days outside the month roll over as in Calendar
     * @return lunar year, lunar month (1..12), lunar day (1..30) and 1 if the month is the leap month
     */
    public static long[] solarToLunar(int year, int month, int day) {
        // GregorianCalendar is lenient by default, which is what rolls an overflowing day into the
        // next month.
        Calendar calendar = new GregorianCalendar(year, month, day);
        int solarYear = calendar.get(Calendar.YEAR);
        // Adding 0.5 and flooring turns the library's fractional Julian day into a whole day
        // number, comparable with each month's first day below.
        long julianDay = (long) Math.floor(Solar.fromYmd(solarYear, calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH)).getJulianDay() + 0.5);
        // the lunar months of a year (cached by the library) run from before its solar year to after it;
        // a whole Lunar costs about a thousand times more, too much for every day cell
        for (LunarMonth lunarMonth : LunarYear.fromYear(solarYear).getMonths()) {
            long first = (long) Math.floor(lunarMonth.getFirstJulianDay() + 0.5);
            if (julianDay >= first && julianDay < first + lunarMonth.getDayCount()) {
                // a leap month comes as its month's number negated
                return new long[]{lunarMonth.getYear(), Math.abs(lunarMonth.getMonth()), julianDay - first + 1,
                        lunarMonth.getMonth() < 0 ? 1 : 0};
            }
        }
        throw new IllegalArgumentException("no lunar month holds " + solarYear + "-" + (month + 1) + "-" + day);
    }

    /**
     * 1 gives "初一", 30 gives "三十".
     */
    public static String lunarDayName(int day) {
        // A day of 0 or above 30 throws ArrayIndexOutOfBoundsException.
        return DAY_NAMES[day - 1];
    }
}
