/*
 * Pairs a calendar number with a list of strings; both are set and read back without checks.
 */
package com.velmevan.todo.bean;

import java.util.List;

/**
 * 日历录号
 * 
 */
public class CalendarIndex {
    private String calendar_number;
	private List<String> json_list;
	public String getCalendar_number() {
		return calendar_number;
	}
	public List<String> getJson_list() {
		return json_list;
	}
	public void setCalendar_number(String calendar_number) {
		this.calendar_number = calendar_number;
	}
	/**
	 * Stores the caller's list reference itself, so later changes to that list show through the
	 * getter.
	 */
	public void setJson_list(List<String> json_list) {
		this.json_list = json_list;
	}

}
