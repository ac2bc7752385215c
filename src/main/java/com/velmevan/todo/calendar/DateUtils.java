/*
 * Static date helpers: SimpleDateFormat patterns, Gregorian leap-year and year-length rules, a
 * week count over a span of years, and wrappers around SimpleDateFormat and GregorianCalendar that
 * print exceptions instead of throwing them.
 */
package com.velmevan.todo.calendar;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class DateUtils {
    /**
     * Public, non-final patterns; convertFormat always parses with fullDateTime, so its input must
     * follow that layout.
     */
    public static String fullDateTime = "yyyy-MM-dd HH:mm:ss";
    public static String fullDateTimeSlash = "yyyy/MM/dd HH:mm:ss";
    public static String shortDateTime = "MM/dd HH:mm";
    public static String dateDash = "yyyy-MM-dd";
    public static String dateSlash = "yyyy/MM/dd";
    public static String chineseDate = "yyyy年/MM月/dd日";
    public static String chineseMonthDay = "MM月dd日";
    public static String chineseDay = "dd日";
    public static String chineseTimeFull = "MM月-dd日 HH时:mm分";
    public static String chineseMonthDayTime = "MM月-dd日 HH:mm";
    public static String chineseTime = "HH时:mm分";
    public static String yearMonth = "yyyy-MM";
    public static String dateMinute = "yyyy-MM-dd HH:mm";
    public static String monthDay = "MM/dd";
    public static String time = "HH:mm:ss";
    public static String hourMinute = "HH:mm";

    public static boolean isLeapYear(int year) {
        // Gregorian rule: 2000 is a leap year, 1900 is not.
        return year % 400 == 0 || (year % 4 == 0 && year % 100 != 0);
    }

    public static int daysInYear(int year) {
        return isLeapYear(year) ? 366 : 365;
    }

    public static int weekCount(int minYear, int maxYear) {
        // Days from the first of January of minYear to the first of January of maxYear, with one
        // extra for each leap year in between.
        int totalDays = (maxYear - minYear) * 365;
        for (int i = minYear; i < maxYear; i++) {
            if (isLeapYear(i)) {
                totalDays++;
            }
        }
        int defaultStartDay = new CalendarMonth(minYear, 0).getWeekdayOfFirst();
        // Adds the first January's weekday minus 1, rounds up to whole weeks, then subtracts one:
        // 365 days with weekday 1 gives ceil(365/7) = 53, so 52.
        return (((totalDays + defaultStartDay) - 1) / 7) + (((totalDays + defaultStartDay) - 1) % 7 != 0 ? 1 : 0)
                - 1;
    }

    public static int monthDiff(int minMonth, int maxMonth) {
        // Multiplies the difference by 12, so 2020 and 2022 give 24.
        return (maxMonth - minMonth) * 12;
    }

    public static String convertFormat(String in_ds, String out_fm) {
        String res = null;
        try {
            GregorianCalendar calendar = new GregorianCalendar();
            // Both formatters use the default locale and time zone; a parse or pattern failure
            // prints the error and returns null.
            calendar.setTime(new SimpleDateFormat(fullDateTime).parse(in_ds));
            res = new SimpleDateFormat(out_fm).format(calendar.getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

    public static String getWeekdayName(Date date) {
        // Starts with the Sunday name; the switch covers all seven DAY_OF_WEEK values.
        String name = "星期日";
        GregorianCalendar calendar = new GregorianCalendar();
        calendar.setTime(date);
        // DAY_OF_WEEK 1 is Sunday.
        switch (calendar.get(Calendar.DAY_OF_WEEK)) {
            case Calendar.SUNDAY:
                name = "星期日";
                break;
            case Calendar.MONDAY:
                name = "星期一";
                break;
            case Calendar.TUESDAY:
                name = "星期二";
                break;
            case Calendar.WEDNESDAY:
                name = "星期三";
                break;
            case Calendar.THURSDAY:
                name = "星期四";
                break;
            case Calendar.FRIDAY:
                name = "星期五";
                break;
            case Calendar.SATURDAY:
                name = "星期六";
                break;
        }
        return name;
    }

    public static String formatDate(Date date, String formatString) {
        // An invalid pattern throws here, outside the try, so only failures inside format return
        // null.
        SimpleDateFormat sdf = new SimpleDateFormat(formatString);
        String result = null;
        try {
            result = sdf.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * type is a Calendar field such as Calendar.DAY_OF_MONTH, and size may be negative; if date is
     * null, setTime fails and the current time is returned.
     */
    public static Date addToDate(Date date, int type, int size) {
        GregorianCalendar calendar = new GregorianCalendar();
        try {
            calendar.setTime(date);
            calendar.add(type, size);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return calendar.getTime();
    }
}
