/*
 * Formats the week view's labels. Hours become the number followed by " :00", and dates become the
 * day of month, a slash and a one-character weekday.
 */
package com.velmevan.todo.week;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

class WeekDateTimeInterpreter implements DateTimeInterpreter {
    final BaseWeekViewActivity activity;

    WeekDateTimeInterpreter(BaseWeekViewActivity me) {
        activity = me;
    }

    @Override
    public String interpretHour(int hour) {
        // For example, hour 9 gives "9 :00".
        return String.valueOf(hour) + " :00";
    }

    @Override
    public String interpretDate(Calendar date) {
        // The slash is a literal in the pattern, so day 5 gives "5/".
        SimpleDateFormat weekdayNameFormat = new SimpleDateFormat("d/", Locale.getDefault());
        String weekDay = "";
        // Each of Calendar's SUNDAY to SATURDAY constants picks its own character.
        int dayOfWeek = date.get(Calendar.DAY_OF_WEEK);
        switch (dayOfWeek) {
            case Calendar.SUNDAY:
                weekDay = "日";
                break;
            case Calendar.MONDAY:
                weekDay = "一";
                break;
            case Calendar.TUESDAY:
                weekDay = "二";
                break;
            case Calendar.WEDNESDAY:
                weekDay = "三";
                break;
            case Calendar.THURSDAY:
                weekDay = "四";
                break;
            case Calendar.FRIDAY:
                weekDay = "五";
                break;
            case Calendar.SATURDAY:
                weekDay = "六";
                break;
        }
        // A Monday on day 5 yields "5/一".
        return weekdayNameFormat.format(date.getTime()) + weekDay;
    }
}
