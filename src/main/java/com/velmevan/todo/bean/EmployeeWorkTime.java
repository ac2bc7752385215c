/*
 * Groups two lists of WorkTime spans for one employee; each list is stored and returned by
 * reference, without copying or checking.
 */
package com.velmevan.todo.bean;

import java.util.List;

/**
 * 作者时间类--非工作日时间段--以及非工作日时间段
 */
public class EmployeeWorkTime {

	/**
	 * Either list stays null until it is set, so callers must check before iterating.
	 */
	private List<WorkTime> not_work_time;//非工作影响的时间段
	private List<WorkTime> order_time;//不影响预约的时间段
	public List<WorkTime> getNot_work_time() {
		return not_work_time;
	}
	public List<WorkTime> getOrder_time() {
		return order_time;
	}
	public void setNot_work_time(List<WorkTime> not_work_time) {
		this.not_work_time = not_work_time;
	}
	public void setOrder_time(List<WorkTime> order_time) {
		this.order_time = order_time;
	}
	
}
