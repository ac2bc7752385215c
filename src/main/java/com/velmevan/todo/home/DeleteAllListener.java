/*
 * Handles the all-occurrences button of the delete dialog: it sends a delete of type "2" with this
 * occurrence's start and end times, then dismisses the dialog without waiting for the response.
 */
package com.velmevan.todo.home;

import android.view.View;

import com.common.lib.widget.CustomPopup;
import com.velmevan.todo.bean.Schedule;

class DeleteAllListener implements View.OnClickListener {
    final CalendarHomeFragment host;
    private final int position;
    private final Schedule schedule;
    private final CustomPopup dialog;

    DeleteAllListener(CalendarHomeFragment host, int itemIndex, Schedule schedule, CustomPopup dialog) {
        this.host = host;
        this.position = itemIndex;
        this.schedule = schedule;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        host.deleteSchedule(position, schedule.getCalendar_id(), "2", schedule.getThis_time_format(), schedule.getThis_end_format());
        dialog.dismiss();
    }
}
