/*
 * Result handler for the delete request. On success it shows the "已删除" toast and closes the detail
 * activity; on failure it does nothing.
 */
package com.velmevan.todo.schedule;

import com.common.lib.net.ResultListener;
import com.common.lib.net.ApiResult;

class DeleteScheduleCallback implements ResultListener<Void> {
	final ScheduleDetailActivity activity;

	DeleteScheduleCallback(ScheduleDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(ApiResult<Void> result) {
		activity.showToast("已删除");
		activity.finish();
	}

	@Override
	public void onFailure(ApiResult<Void> result) {
	}
}
