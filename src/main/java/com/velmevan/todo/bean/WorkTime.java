package com.velmevan.todo.bean;

/**
 * A time span of EmployeeWorkTime, both ends "yyyy-MM-dd HH:mm:ss"
 */
public class WorkTime {
	private String start_time;
	private String end_time;
	/**
	 * Both ends are returned as raw text; nothing here parses or checks the format.
	 */
	public String getStart_time() {
		return start_time;
	}
	public String getEnd_time() {
		return end_time;
	}
}
