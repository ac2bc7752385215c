/*
 * Resets the activity's window alpha to 1.0, fully opaque, when the popup closes, undoing a dim
 * such as 0.4.
 */
package com.velmevan.todo.schedule;

class CreateScheduleDimListener implements com.common.lib.widget.OnPopupDismissListener {
    final CreateScheduleActivity activity;

    CreateScheduleDimListener(CreateScheduleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.setWindowAlpha(1.0F);
    }
}
