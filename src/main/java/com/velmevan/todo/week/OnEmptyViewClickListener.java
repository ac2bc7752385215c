package com.velmevan.todo.week;

import java.util.Calendar;

public interface OnEmptyViewClickListener {
	/**
	 * Called after the drag box has been told to hide, with the tapped time.
	 */
	void onEmptyViewClick(Calendar time);
}
