/*
 * Takes the end date picked on the wheel dialog for a repeating schedule. It closes the dialog,
 * shows the time in the repeatCutTime label and, when a repeat rule exists, stores the same
 * formatted time on it.
 */
package com.velmevan.todo.schedule;

import com.common.lib.util.DateUtils;
import com.velmevan.todo.widget.wheel.DateWheelDialog;
import com.velmevan.todo.widget.wheel.OnDateSetListener;

import java.util.Calendar;

class RepeatCutTimeCallback implements OnDateSetListener {
    final CreateScheduleActivity activity;

    RepeatCutTimeCallback(CreateScheduleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSet(DateWheelDialog dialog, long selectedMillis, Calendar selectedCal) {
        dialog.dismiss();
        // Shown as yyyy-MM-dd HH:mm and sent with the repeat rule as repeat_end_time.
        activity.repeatCutTime.setText("事件将于" + DateUtils.formatMillis(selectedMillis, "yyyy-MM-dd HH:mm") + " 结束");
        // With no repeat rule yet, only the label changes.
        if (activity.repeat != null) {
            activity.repeat.setRepeat_end_time(DateUtils.formatMillis(selectedMillis, "yyyy-MM-dd HH:mm"));
        }
    }
}
