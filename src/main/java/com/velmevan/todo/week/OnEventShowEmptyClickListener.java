package com.velmevan.todo.week;

/**
 * A tap on an empty part of the grid: show is false, the drag box goes away.
 */
public interface OnEventShowEmptyClickListener {
	/**
	 * WeekView only ever passes false here, before the empty click listener runs.
	 */
	void updateDragVisibility(boolean show);
}
