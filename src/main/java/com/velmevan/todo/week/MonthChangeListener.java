package com.velmevan.todo.week;

import java.util.List;

/**
 * Supplies the events of a given month. Used by
 * {@link WeekView#setMonthChangeListener(MonthChangeListener)}.
 */
public interface MonthChangeListener {
	/**
	 * month is 1-based, since MonthLoaderAdapter passes index % 12 + 1.
	 */
	List<? extends WeekViewEvent> getEventsForMonth(int year, int month);
}
