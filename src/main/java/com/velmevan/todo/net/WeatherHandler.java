/*
 * Parses WeatherInfo under its data key; with the code check off, no code field is read or
 * required.
 */
package com.velmevan.todo.net;

import com.velmevan.todo.bean.WeatherInfo;

class WeatherHandler extends ResponseHandler<WeatherInfo> {

	final CalendarApi api;
	WeatherHandler(CalendarApi api, String dataKey) {
		super(dataKey);
		this.api = api;
	}

	@Override
	public boolean isCheckCode() {
		return false;
	}
}
