/*
 * Each dismissal inverts tagMenuShown rather than setting it to a fixed value, so the flag depends
 * on how many times the popup has closed.
 */
package com.velmevan.todo.schedule;

import android.widget.PopupWindow;

/**
 * 闹钟popup的dismiss监听器
 */
class EditSchedulePopupDismissListener implements PopupWindow.OnDismissListener {

    final EditScheduleActivity activity;

    EditSchedulePopupDismissListener(EditScheduleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        this.activity.tagMenuShown = !this.activity.tagMenuShown;
    }

}
