package com.velmevan.todo.week;

import android.graphics.RectF;

public interface OnEventLongPressListener {
	/**
	 * event must be this package's WeekViewEvent, since WeekView casts to it before calling.
	 */
	void onEventLongPress(WeekViewEvent event, RectF eventRect);
}
