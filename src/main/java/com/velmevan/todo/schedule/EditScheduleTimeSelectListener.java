/*
 * The picked date itself is not passed on; the activity refreshes its times through updateTimes.
 */
package com.velmevan.todo.schedule;

import com.bigkoo.pickerview.ReTimePickerView;

import java.util.Date;

/**
 * 时间选择器监听器
 */
class EditScheduleTimeSelectListener implements ReTimePickerView.OnTimeSelectListener {
    final EditScheduleActivity activity;

    EditScheduleTimeSelectListener(EditScheduleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimeSelect(Date date) {
        activity.updateTimes();
    }

}
