/*
 * Groups the schedule entries of one day. It keeps day and week labels in raw and formatted string
 * forms, plus the list of Schedule objects for that day. All accessors pass values through
 * unchanged, and json_list stays null until it is set.
 */
package com.velmevan.todo.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 多个日程
 */
public class ScheduleList implements Serializable {
    private static final long serialVersionUID = 1L;
    private String day;
    private String week;
    private String week_format;
    private String day_format;
    /**
     * The setter keeps the given list reference, so later edits by the caller show up through
     * getJson_list.
     */
    private List<Schedule> json_list;

    public String getDay() {
        return day;
    }

    public String getDay_format() {
        return day_format;
    }

    public List<Schedule> getJson_list() {
        return json_list;
    }

    public String getWeek() {
        return week;
    }

    public String getWeek_format() {
        return week_format;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public void setDay_format(String day_format) {
        this.day_format = day_format;
    }

    public void setJson_list(List<Schedule> json_list) {
        this.json_list = json_list;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public void setWeek_format(String week_format) {
        this.week_format = week_format;
    }
}
