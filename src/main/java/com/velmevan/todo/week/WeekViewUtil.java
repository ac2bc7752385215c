package com.velmevan.todo.week;

import java.util.Calendar;

public class WeekViewUtil {

	/**
	 * Whether both times fall on the same day.
	 */
	public static boolean isSameDay(Calendar dayOne, Calendar dayTwo) {
		// Each Calendar is read in its own time zone, so calendars in two zones can disagree on
		// the day.
		return dayOne.get(Calendar.YEAR) == dayTwo.get(Calendar.YEAR) && dayOne.get(Calendar.DAY_OF_YEAR) == dayTwo.get(Calendar.DAY_OF_YEAR);
	}
}
