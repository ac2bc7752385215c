/*
 * Handles the confirm tap by reading the wheels into a Calendar and passing it, with its epoch
 * millis, to the dialog's listener if one is set.
 */
package com.velmevan.todo.widget.wheel;

import android.view.View;

import java.util.Calendar;

class ConfirmClickListener implements View.OnClickListener {
	final DateWheelDialog dialog;

	ConfirmClickListener(DateWheelDialog dialog) {
		super();
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		if (null != dialog.listener) {
			Calendar cal = dialog.getSelectedCalendar();
			dialog.listener.onDateSet(dialog, cal.getTimeInMillis(), cal);
		}
	}
}
