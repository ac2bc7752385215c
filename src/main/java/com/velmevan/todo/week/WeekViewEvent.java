package com.velmevan.todo.week;

/**
 * An event of the week grid: the library's event with this app's title and all-day flag.
 */
public class WeekViewEvent extends com.alamkanak.weekview.WeekViewEvent {
	private boolean allDay;

	public void setTitle(String title) {
		// The title is stored as the library's name. There is no separate title field.
		setName(title);
	}

	public boolean isAllDay() {
		return allDay;
	}

	public void setAllDay(boolean allDay) {
		this.allDay = allDay;
	}
}
