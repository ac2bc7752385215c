/*
 * Handles a popup window's dismissal for AllScheduleActivity; onDismiss has an empty body, so
 * dismissal triggers nothing further.
 */
package com.velmevan.todo.schedule;

import android.widget.PopupWindow;

class AllSchedulePopupDismissListener implements PopupWindow.OnDismissListener {
    final AllScheduleActivity activity;

    AllSchedulePopupDismissListener(AllScheduleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {

    }
}
