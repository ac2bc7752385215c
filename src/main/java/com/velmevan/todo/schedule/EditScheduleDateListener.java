/*
 * Handles the chosen repeat end date. The wheel is closed, the end time is shown in the
 * repeatCutTime label and, when a repeat rule exists, stored on it.
 */
package com.velmevan.todo.schedule;

import com.common.lib.util.DateUtils;
import com.velmevan.todo.widget.wheel.DateWheelDialog;
import com.velmevan.todo.widget.wheel.OnDateSetListener;

import java.util.Calendar;

/**
 * 日历选择器事件监听器
 */
class EditScheduleDateListener implements OnDateSetListener {
    final EditScheduleActivity activity;

    EditScheduleDateListener(EditScheduleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSet(DateWheelDialog wheel, long millseconds, Calendar calendar) {
        wheel.dismiss();
        // Shows the chosen end time and keeps it with the repeat rule, which save sends.
        this.activity.repeatCutTime.setText("事件将于" + DateUtils.formatMillis(millseconds, "yyyy-MM-dd HH:mm") + " 结束");
        // Without a repeat rule only the label changes, so the chosen end time is not kept.
        if (this.activity.repeat != null) {
            this.activity.repeat.setRepeat_end_time(DateUtils.formatMillis(millseconds, "yyyy-MM-dd HH:mm"));
        }
    }

}
