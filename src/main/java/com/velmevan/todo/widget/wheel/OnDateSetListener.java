/*
 * Callback that receives the confirmed date as epoch millis and as a Calendar.
 */
package com.velmevan.todo.widget.wheel;

import java.util.Calendar;

/**
 * Date set listener
 */
public interface OnDateSetListener {
	public void onDateSet(DateWheelDialog dialog, long millis, Calendar cal);
}
