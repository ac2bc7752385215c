/*
 * Reacts to a time picked in the picker view by asking the activity to refresh its time display;
 * the picked Date itself is not passed on.
 */
package com.velmevan.todo.schedule;

import com.bigkoo.pickerview.ReTimePickerView;

import java.util.Date;

class CreateScheduleTimeSelectListener implements ReTimePickerView.OnTimeSelectListener {
    final CreateScheduleActivity activity;

    CreateScheduleTimeSelectListener(CreateScheduleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimeSelect(Date date) {
        activity.updateTimeDisplay();
    }

}
