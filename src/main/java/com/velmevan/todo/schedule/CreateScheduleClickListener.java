/*
 * Sends each click on its view to submitSchedule on the CreateScheduleActivity passed to the
 * constructor.
 */
package com.velmevan.todo.schedule;

import android.view.View;

class CreateScheduleClickListener implements View.OnClickListener {
    final CreateScheduleActivity activity;

    CreateScheduleClickListener(CreateScheduleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submitSchedule();
    }
}
