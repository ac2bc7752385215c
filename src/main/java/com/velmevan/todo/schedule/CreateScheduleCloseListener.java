/*
 * Closes the CreateScheduleActivity passed at construction by calling its finish method whenever
 * the bound view is clicked.
 */
package com.velmevan.todo.schedule;

import android.view.View;

class CreateScheduleCloseListener implements View.OnClickListener {
    final CreateScheduleActivity activity;

    CreateScheduleCloseListener(CreateScheduleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
