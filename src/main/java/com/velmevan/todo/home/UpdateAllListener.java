/*
 * Handles the all-occurrences button of the update dialog: it sends an update of type "2" with
 * state "1" and this occurrence's start time, then dismisses the dialog right away.
 */
package com.velmevan.todo.home;

import android.view.View;

import com.common.lib.widget.CustomPopup;
import com.velmevan.todo.bean.Schedule;

class UpdateAllListener implements View.OnClickListener {
    final CalendarHomeFragment host;
    private final int position;
    private final Schedule schedule;
    private final CustomPopup dialog;

    UpdateAllListener(CalendarHomeFragment host, int itemIndex, Schedule schedule, CustomPopup dialog) {
        this.host = host;
        this.position = itemIndex;
        this.schedule = schedule;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        host.updateSchedule(position,schedule.getCalendar_id(), "2",
                schedule.getThis_time_format(), "1");
        dialog.dismiss();
    }
}
