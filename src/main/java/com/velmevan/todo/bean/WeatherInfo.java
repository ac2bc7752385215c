/*
 * Wraps one WeatherBean for the current day; today stays null until setToday runs.
 */
package com.velmevan.todo.bean;

public class WeatherInfo {
	/**
	 *today *@return 当天天气
	 */
	public WeatherBean getToday() {
		return today;
	}

	/**
	 * 当天天气
	 */
	public void setToday(WeatherBean today) {
		this.today = today;
	}

	private WeatherBean today;
}
