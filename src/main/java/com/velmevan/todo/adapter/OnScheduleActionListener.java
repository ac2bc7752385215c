package com.velmevan.todo.adapter;

/**
 * Receives row positions from the swipe buttons of SwipeScheduleAdapter.
 */
public interface OnScheduleActionListener {
	/**
	 * Gets the row position captured when that row was last bound.
	 */
	void onDelete(int position);

	void onEdit(int position);
}
