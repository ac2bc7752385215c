/*
 * Stores the loaded schedule on the activity, refreshes its views and then hands the schedule's
 * comment list to the comment adapter.
 */
package com.velmevan.todo.schedule;

import com.common.lib.net.ResultListener;
import com.common.lib.net.ApiResult;
import com.velmevan.todo.bean.Schedule;

class LoadScheduleCallback implements ResultListener<Schedule> {
	final ScheduleDetailActivity activity;

	LoadScheduleCallback(ScheduleDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(ApiResult<Schedule> result) {
		// Assigned first because the adapter line below reads activity.schedule.
		activity.schedule = result.getData();
		activity.refreshViews();
		activity.commentAdapter.setComments(activity.schedule.getComment());
	}

	@Override
	public void onFailure(ApiResult<Schedule> result) {
	}
}
