/*
 * Handles the server reply to a schedule submission. On success it opens ScheduleDetailActivity
 * with the new schedule's id and start time, sets RESULT_OK and finishes the create screen. On
 * failure it shows a toast and leaves the screen open.
 */
package com.velmevan.todo.schedule;

import android.app.Activity;
import android.content.Intent;

import com.common.lib.net.ResultListener;
import com.common.lib.net.ApiResult;
import com.velmevan.todo.bean.Schedule;

class ScheduleSubmitCallback implements ResultListener<Schedule> {
    final CreateScheduleActivity activity;

    ScheduleSubmitCallback(CreateScheduleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ApiResult<Schedule> res) {
        // getData must be non-null on success, since its calendar id and formatted start time fill
        // the detail extras.
        Schedule s = res.getData();
        String scheduleId = s.getCalendar_id();
        String startTime = s.getThis_time_format();
        Intent intent = new Intent(activity.context, ScheduleDetailActivity.class);
        intent.putExtra("param_schedule_id", scheduleId);
        intent.putExtra("param_schedule_start_time", startTime);
        activity.startActivity(intent);
        // The week view refreshes on RESULT_OK.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    @Override
    public void onFailure(ApiResult<Schedule> res) {
        activity.showToast("上传失败");
    }
}
