/*
 * Brings the activity window back to full opacity when the schedule popup closes, undoing the
 * dimming done by showPopup.
 */
package com.velmevan.todo.adapter;

import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {
	final ScheduleAdapter adapter;
	PopupDismissListener(ScheduleAdapter adapter){
		this.adapter = adapter;
	}

	@Override
	public void onDismiss() {
		adapter.setWindowAlpha(1.0f);
	}
}
