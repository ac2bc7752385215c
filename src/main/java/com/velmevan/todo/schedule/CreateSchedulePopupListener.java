/*
 * Reacts to a reminder switch. Turning it on dims the window to 0.4 and shows clockPopup at the
 * bottom of the content root; turning it off unchecks that position in clockOptionAdapter.
 */
package com.velmevan.todo.schedule;

import android.view.Gravity;

import com.velmevan.todo.adapter.OnClockSwitchListener;

/**
 * 闹钟弹窗
 */
class CreateSchedulePopupListener implements OnClockSwitchListener {

    final CreateScheduleActivity activity;
    
    CreateSchedulePopupListener(CreateScheduleActivity activity) {
		this.activity = activity;
	}

	@Override
    public void onRingChanged(int position, boolean isChecked) {
        if (isChecked) {
            activity.setWindowAlpha(0.4f);
            activity.clockPopup.getPopupWindow().showAtLocation(activity.getContentRootView(), Gravity.BOTTOM, 0, 0);
        } else {
            activity.clockOptionAdapter.uncheck(position);
        }

    }

}
