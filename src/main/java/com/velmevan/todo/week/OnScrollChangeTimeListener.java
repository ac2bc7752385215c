package com.velmevan.todo.week;

import java.util.Calendar;

/**
 * The first day shown changed: month is that day.
 */
public interface OnScrollChangeTimeListener {
	/**
	 * Called on every change of the first visible day, not only when the month changes.
	 */
	void updateMonthTitle(Calendar month);
}
