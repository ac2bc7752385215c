/*
 * Sends each click on its view to saveAndFinish on the ScheduleRepeatActivity passed to the
 * constructor.
 */
package com.velmevan.todo.schedule;

import android.view.View;

class ScheduleRepeatClickListener implements View.OnClickListener {
    final ScheduleRepeatActivity activity;

    ScheduleRepeatClickListener(ScheduleRepeatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.saveAndFinish();
    }
}
