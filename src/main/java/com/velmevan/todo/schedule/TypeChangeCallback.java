/*
 * Switch handler for reminder entries. Switching one on resets isClockChanged, dims the window to
 * 0.4 and shows the clock popup at the bottom of the content root. Switching one off unchecks that
 * position in the picker adapter.
 */
package com.velmevan.todo.schedule;

import android.view.Gravity;

import com.velmevan.todo.adapter.OnClockSwitchListener;

class TypeChangeCallback implements OnClockSwitchListener {
	final ScheduleDetailActivity activity;

	TypeChangeCallback(ScheduleDetailActivity sda) {
		activity = sda;
	}

	@Override
	public void onRingChanged(int position, boolean checked) {
		if (checked) {
			activity.isClockChanged = false;
			activity.setWindowAlpha(0.4f);
			activity.clockPopup.getPopupWindow()
					.showAtLocation(
							activity.getContentRootView(),
							Gravity.BOTTOM, 0,
							0);
		} else {
			activity.clockPickerAdapter.uncheck(position);
		}
	}
}
