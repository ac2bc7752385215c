/*
 * Popup dismissal handler that only returns the detail window to full opacity, alpha 1.0.
 */
package com.velmevan.todo.schedule;

import com.common.lib.widget.OnPopupDismissListener;

class DimRestoreCallback implements OnPopupDismissListener {
	final ScheduleDetailActivity activity;

	DimRestoreCallback(ScheduleDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss() {
		activity.setWindowAlpha(1.0f);
	}
}
