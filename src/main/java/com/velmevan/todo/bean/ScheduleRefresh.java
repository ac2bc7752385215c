/*
 * Wraps a run of days, each a ScheduleList, together with last_week and next_week strings kept
 * exactly as given. Nothing here derives last_week or next_week from the days or checks them
 * against the list.
 */
package com.velmevan.todo.bean;

import java.io.Serializable;
import java.util.List;

public class ScheduleRefresh implements Serializable {
    private static final long serialVersionUID = 1L;
    private String last_week;
    private String next_week;
    private List<ScheduleList> json_list;

    public List<ScheduleList> getJson_list() {
        return json_list;
    }

    public String getLast_week() {
        return last_week;
    }

    public String getNext_week() {
        return next_week;
    }

    public void setJson_list(List<ScheduleList> json_list) {
        this.json_list = json_list;
    }

    public void setLast_week(String last_week) {
        this.last_week = last_week;
    }

    public void setNext_week(String next_week) {
        this.next_week = next_week;
    }
}
