package com.velmevan.todo.adapter;

/**
 * Receives row positions from the swipe buttons of ScheduleAdapter2.
 */
public interface WheelChangeCallback {
	void onDelete(int position);

	void onEdit(int position);
}
