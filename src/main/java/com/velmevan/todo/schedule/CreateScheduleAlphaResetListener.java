/*
 * When the popup closes, the tag popup's background alpha is set back to 1, fully opaque, undoing
 * any dimming applied while it was open.
 */
package com.velmevan.todo.schedule;

import com.common.lib.widget.OnPopupDismissListener;

/**
 * 透明度重置监听器
 */
class CreateScheduleAlphaResetListener implements OnPopupDismissListener {

	final CreateScheduleActivity activity;

	CreateScheduleAlphaResetListener(CreateScheduleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss() {
		this.activity.tagPopup.setBackgroundAlpha(1f);
	}

}
