package com.velmevan.todo.week;

import android.graphics.Rect;

import java.util.Calendar;

/**
 * A long press on an empty hour: time is the start of that hour, viewRect the hour's cell in the
 * week view and topLength the height of the header above the hours.
 */
public interface OnEmptyViewLongPressListener {
	/**
	 * time has its minutes zeroed, but seconds are left as the library set them.
	 */
	void showDragView(Calendar time, Rect viewRect, int topLength);
}
