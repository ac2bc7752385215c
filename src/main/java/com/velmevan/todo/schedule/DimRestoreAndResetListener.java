/*
 * On popup dismissal, this first returns the detail window to alpha 1.0 and then submits the clock
 * settings.
 */
package com.velmevan.todo.schedule;

import com.common.lib.widget.OnPopupDismissListener;

class DimRestoreAndResetListener implements OnPopupDismissListener {
	final ScheduleDetailActivity activity;

	DimRestoreAndResetListener(ScheduleDetailActivity sda) {
		activity = sda;
	}

	@Override
	public void onDismiss() {
		activity.setWindowAlpha(1.0f);
		activity.submitClockSettings();
	}
}
