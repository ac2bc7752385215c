/*
 * Describes one alarm choice, both as shown in a list and as stored for a calendar. For display it
 * holds a label, a checked flag and a list position; for storage it holds the calendar, alarm id,
 * time and type codes. The constructors fill only the display pair, optionally with the type, so
 * every other field starts null, zero or false until its setter runs.
 */
package com.velmevan.todo.bean;

import java.io.Serializable;

/**
 * 闹钟类
 */
public class Clock implements Serializable {

	private static final long serialVersionUID = 1L;

	private String clockDesc;
	private String dateStr;//日期字符串--自定义日历控件使用
	/**
	 * Defaults to 0 when never set, which is also a valid first index, so an unset position cannot
	 * be told apart from the first one.
	 */
	private int position;//下标
	private boolean isChecked;
	
	private String calendar_id;//日历id
	private String ring_id;//闹钟id
	private String ring_time;//闹钟时间
	private String ring_type;//闹钟类型--1-->准时  2-->提前1分钟  3--->提前5分钟  4-->自定义
	/**
	 * Only meaningful when ring_type is "4"; the value is a time, "yyyy-MM-dd HH:mm", stored unparsed.
	 */
	private String diy_ring_type_value;//自定义时间 yyyy-MM-dd HH:mm

	public Clock() {
	}

	/**
	 * Leaves ring_type null, so code that switches on the type code must handle a missing value.
	 */
	public Clock(String clockDesc, boolean isChecked) {
		this.clockDesc = clockDesc;
		this.isChecked = isChecked;
	}

	/**
	 * The label is display text only and is not checked against the type code given with it.
	 */
	public Clock(String ring_type, String clockDesc, boolean isChecked) {
		this.ring_type = ring_type;
		this.clockDesc = clockDesc;
		this.isChecked = isChecked;
	}

	public String getCalendar_id() {
		return calendar_id;
	}

	public String getClockDesc() {
		return clockDesc;
	}

	public String getDateStr() {
		return dateStr;
	}

	public String getDiy_ring_type_value() {
		return diy_ring_type_value;
	}

	public int getPosition() {
		return position;
	}

	public String getRing_id() {
		return ring_id;
	}

	public String getRing_time() {
		return ring_time;
	}

	public String getRing_type() {
		return ring_type;
	}

	/**
	 * Together with setChecked, this forms a JavaBeans property named checked rather than
	 * isChecked.
	 */
	public boolean isChecked() {
		return isChecked;
	}
	public void setCalendar_id(String calendar_id) {
		this.calendar_id = calendar_id;
	}
	public void setChecked(boolean isChecked) {
		this.isChecked = isChecked;
	}

	public void setClockDesc(String clockDesc) {
		this.clockDesc = clockDesc;
	}
	public void setDateStr(String dateStr) {
		this.dateStr = dateStr;
	}
	public void setDiy_ring_type_value(String diy_ring_type_value) {
		this.diy_ring_type_value = diy_ring_type_value;
	}
	public void setPosition(int position) {
		this.position = position;
	}
	public void setRing_id(String ring_id) {
		this.ring_id = ring_id;
	}

	public void setRing_time(String ring_time) {
		this.ring_time = ring_time;
	}
	public void setRing_type(String ring_type) {
		this.ring_type = ring_type;
	}
}
