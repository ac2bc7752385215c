/*
 * Handles a tap on the time box: it hides the box and opens the create-schedule screen with the
 * box's start and end as Date extras. The request uses the activity's requestCode, so a successful
 * result refreshes the week view.
 */
package com.velmevan.todo.week;

import android.content.Intent;
import android.view.View;

import com.velmevan.todo.schedule.CreateScheduleActivity;

import java.util.Calendar;
import java.util.Date;

class CreateScheduleClickListener implements View.OnClickListener {
    final BaseWeekViewActivity activity;

    CreateScheduleClickListener(BaseWeekViewActivity me) {
        activity = me;
    }



    @Override
    public void onClick(View v) {
        activity.dragView.setVisibility(View.GONE);
        // The tag is the box's start, set in showDragView and moved by dragging; dragEnd its end.
        Calendar start = (Calendar) v.getTag();
        // Both times are carried into Date objects by their epoch milliseconds.
        Date startDate = new Date(start.getTimeInMillis());
        Date endDate = new Date(activity.dragEnd.getTimeInMillis());
        Intent intent = new Intent(activity.context, CreateScheduleActivity.class);
        intent.putExtra("start_date", startDate);
        intent.putExtra("end_date", endDate);
        activity.startActivityForResult(intent, activity.requestCode);
    }
}
