package com.velmevan.todo.week;

import android.graphics.RectF;

public interface OnEventClickListener {
	/**
	 * event must be this package's WeekViewEvent, since WeekView casts to it before calling.
	 */
	void onEventClick(WeekViewEvent event, RectF eventRect);
}
