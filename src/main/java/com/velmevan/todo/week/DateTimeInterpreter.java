package com.velmevan.todo.week;

import java.util.Calendar;

/**
 * Used to interpret the date and time in the view.
 */
public interface DateTimeInterpreter {

	/**
	 * Interpret a time.
	 * 
	 * @param hour
	 *            The hour to interpret.
	 * @return The interpreted time.
	 */
	String interpretHour(int hour);

	/**
	 * Interpret a date.
	 * 
	 * @param date
	 *            The date to interpret.
	 * @return The interpreted date.
	 */
	String interpretDate(Calendar date);
}
