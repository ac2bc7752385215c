package com.velmevan.todo.week;

import com.alamkanak.weekview.WeekViewLoader;

import java.util.Calendar;
import java.util.List;

/**
 * Loads the events of one period for the week grid; the period index is the month index.
 */
public interface MonthLoader extends WeekViewLoader {
	double toMonthIndex(Calendar time);

	List<? extends WeekViewEvent> getEventsForIndex(int index);

	@Override
	default double toWeekViewPeriodIndex(Calendar instance) {
		// The library's period index is passed straight through as the month index.
		return toMonthIndex(instance);
	}

	@Override
	default List<? extends WeekViewEvent> onLoad(int periodIndex) {
		// Whatever getEventsForIndex answers for an index is what the grid shows for that period.
		return getEventsForIndex(periodIndex);
	}
}
