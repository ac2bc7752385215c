/*
 * Supplies week view events month by month from schedules loaded from the server. When the week
 * view asks for a month other than the last one requested, getEventsForMonth sends a request with
 * the member id and that month's first day. Replies go to a MonthDataCallback bound to this
 * activity. buildEvents turns the schedules list into colored events, and each month request
 * returns those events whose start or end falls in the month.
 */
package com.velmevan.todo.week;

import com.common.lib.util.DateUtils;
import com.common.lib.util.Logger;
import com.velmevan.todo.R;
import com.velmevan.todo.bean.Schedule;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 日历课表视图控制器
 */
public class WeekViewActivity extends BaseWeekViewActivity {

    List<Schedule> schedules = new ArrayList<Schedule>();
    private List<WeekViewEvent> events = new ArrayList<WeekViewEvent>();

    /**
     * Last month requested, 1-based; -1 makes the first call always send a request.
     */
    int curYear = -1;
    int curMonth = -1;

    final void buildEvents() {

        // Cleared first so that a rebuild replaces the events rather than adding to them.
        events.clear();
        WeekViewEvent event = null;
        for (Schedule st : schedules) {
            event = new WeekViewEvent();
            event.setAllDay(st.getIs_all_day().equals("1"));
            // The calendar id string is parsed as a long; a non-numeric value throws
            // NumberFormatException.
            event.setId(Long.valueOf(st.getCalendar_id()));
            event.setTitle(st.getTitle());
            event.setStartTime(DateUtils.toCalendar(st.getStart_time_format()));
            event.setEndTime(DateUtils.toCalendar(st.getEnd_time_format()));
            // Categories 1 to 5 get their own colors; 6 and any other value get the work color.
            switch (Integer.valueOf(st.getCategory_id())) {
                case 1:
                    event.setColor(getResources().getColor(R.color.progress_color_group_work));
                    break;
                case 2:
                    event.setColor(getResources().getColor(R.color.progress_color_group_live));
                    break;
                case 3:
                    event.setColor(getResources().getColor(R.color.progress_color_group_study));
                    break;
                case 4:
                    event.setColor(getResources().getColor(R.color.progress_color_group_sport));
                    break;
                case 5:
                    event.setColor(getResources().getColor(R.color.progress_color_group_amuse));
                    break;
                case 6:
                    event.setColor(getResources().getColor(R.color.progress_color_group_work));
                    break;
                default:
                    event.setColor(getResources().getColor(R.color.progress_color_group_work));

            }
            events.add(event);
        }

    }


    private boolean isInMonth(WeekViewEvent event, int year, int month) {
        // month is 1-based, so month 3 matches Calendar.MONTH 2.
        return (event.getStartTime().get(Calendar.YEAR) == year && event.getStartTime().get(Calendar.MONTH) == month - 1)
                || (event.getEndTime().get(Calendar.YEAR) == year && event.getEndTime().get(Calendar.MONTH) == month - 1);
    }

    @Override
    public List<? extends WeekViewEvent> getEventsForMonth(int newYear, int newMonth) {

        Logger.debug("onMonthChange",
                "year-" + newYear + "-" + newMonth);
        Logger.debug("onMonthChange",
                "curYeah-" + curYear + "-" + curMonth);
        if (curYear != newYear || curMonth != newMonth) {
            JSONObject param = new JSONObject();
            Calendar now = Calendar.getInstance();
            // Day 1 is set before the month, so a current day such as 31 cannot roll into the next
            // month when a shorter month is chosen.
            now.set(Calendar.DAY_OF_MONTH, 1);
            now.set(Calendar.YEAR, newYear);
            // For example, newMonth 3 becomes Calendar.MONTH 2 (March).
            now.set(Calendar.MONTH, newMonth - 1);
            String date = DateUtils.formatCalendarDate(now);
            Logger.debug("onMonthChange", "onMonthChange " + date);
            try {
                param.put("member_id", memberId);
                param.put("now_time", date);
            } catch (JSONException e) {
                // A failed put is only printed; the request is still sent.
                e.printStackTrace();
            }
            scheduleApi.getCalendarCloneWeekView(param, new MonthDataCallback(this));
            curYear = newYear;
            curMonth = newMonth;
        }

        // Filtering uses whatever events holds at the time of this call.
        List<WeekViewEvent> matchedEvents = new ArrayList<WeekViewEvent>();
        for (WeekViewEvent event : events) {
            if (isInMonth(event, newYear, newMonth)) matchedEvents.add(event);
        }

        return matchedEvents;
    }

}
