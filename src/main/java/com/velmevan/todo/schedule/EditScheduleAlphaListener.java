/*
 * When the popup closes, the window's alpha is restored to 1.0, undoing the 0.4 dimming that the
 * clock popup listeners apply before showing it.
 */
package com.velmevan.todo.schedule;

import com.common.lib.widget.OnPopupDismissListener;

/**
 * 透明度重置监听
 */
class EditScheduleAlphaListener implements OnPopupDismissListener {

    final EditScheduleActivity activity;

    EditScheduleAlphaListener(EditScheduleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        this.activity.setWindowAlpha(1.0f);

    }

}
