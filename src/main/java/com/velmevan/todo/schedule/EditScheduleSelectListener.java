/*
 * Handles a reminder switch on the edit screen. Turning it on dims the window to 0.4 and shows
 * clockPopup at the bottom; turning it off unchecks that position in ringAdapter.
 */
package com.velmevan.todo.schedule;

import android.view.Gravity;

import com.velmevan.todo.adapter.OnClockSwitchListener;

/**
 * 闹钟选择监听器
 */
class EditScheduleSelectListener implements OnClockSwitchListener {

    final EditScheduleActivity activity;

    EditScheduleSelectListener(EditScheduleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRingChanged(int position, boolean isChecked) {
        if (isChecked) {
            this.activity.setWindowAlpha(0.4f);
            this.activity.clockPopup.getPopupWindow().showAtLocation(this.activity.getContentRootView(), Gravity.BOTTOM, 0, 0);
        } else {
            this.activity.ringAdapter.uncheck(position);
        }

    }

}
