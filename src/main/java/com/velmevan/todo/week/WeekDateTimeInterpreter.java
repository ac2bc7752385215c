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
        // There is no zero padding. For example, 9 gives "9 :00".
        return String.valueOf(hour) + " :00";
    }

    @Override
    public String interpretDate(Calendar date) {
        // Calendar's DAY_OF_WEEK 1 is Sunday. For example, Sunday the 5th gives "5/日".
        SimpleDateFormat weekdayNameFormat = new SimpleDateFormat("d/", Locale.getDefault());
        String weekDay = "";
        int d = date.get(Calendar.DAY_OF_WEEK);
        switch (d) {
            case 1:
                weekDay = "日";
                break;
            case 2:
                weekDay = "一";
                break;
            case 3:
                weekDay = "二";
                break;
            case 4:
                weekDay = "三";
                break;
            case 5:
                weekDay = "四";
                break;
            case 6:
                weekDay = "五";
                break;
            case 7:
                weekDay = "六";
                break;
        }
        return weekdayNameFormat.format(date.getTime()) + weekDay;
    }
}
