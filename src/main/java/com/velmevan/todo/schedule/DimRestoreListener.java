/*
 * Popup dismissal handler that resets the detail window alpha to 1.0 and does nothing else.
 */
package com.velmevan.todo.schedule;

import com.common.lib.widget.OnPopupDismissListener;

class DimRestoreListener implements OnPopupDismissListener {
	final ScheduleDetailActivity activity;

	DimRestoreListener(ScheduleDetailActivity sda) {
		activity = sda;
	}

	@Override
	public void onDismiss() {
		activity.setWindowAlpha(1.0f);
	}
}
