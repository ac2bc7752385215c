/*
 * When a popup closes, this returns the options popup's background to full opacity, alpha 1.0.
 */
package com.velmevan.todo.schedule;

import com.common.lib.widget.OnPopupDismissListener;

class DetailFooterDimListener implements OnPopupDismissListener {
	final ScheduleDetailActivity activity;

	DetailFooterDimListener(ScheduleDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss() {
		activity.optionsPopup.setBackgroundAlpha(1.0f);
	}
}
