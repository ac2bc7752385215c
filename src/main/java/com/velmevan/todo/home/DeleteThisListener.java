/*
 * Handles the this-occurrence button of the delete dialog: it sends a delete of type "1" with this
 * occurrence's start and end times, then dismisses the dialog without waiting for the response.
 */
package com.velmevan.todo.home;

import android.view.View;

import com.common.lib.widget.CustomPopup;
import com.velmevan.todo.bean.Schedule;

class DeleteThisListener implements View.OnClickListener {
    final CalendarHomeFragment host;
    private final int position;
    private final Schedule schedule;
    private final CustomPopup dialog;

    DeleteThisListener(CalendarHomeFragment host, int itemIndex, Schedule schedule, CustomPopup dialog) {
        this.host = host;
        this.position = itemIndex;
        this.schedule = schedule;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        host.deleteSchedule(position, schedule.getCalendar_id(), "1", schedule.getThis_time_format(), schedule.getThis_end_format());
        dialog.dismiss();
    }
}
