/*
 * Result handler for a schedule change. Success shows the "已修改" toast, failure does nothing, and
 * nothing is reloaded here.
 */
package com.velmevan.todo.schedule;

import com.common.lib.net.ResultListener;
import com.common.lib.net.ApiResult;

class FinishStateCallback implements ResultListener<Void> {
	final ScheduleDetailActivity activity;

	FinishStateCallback(ScheduleDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(ApiResult<Void> result) {
		activity.showToast("已修改");
	}

	@Override
	public void onFailure(ApiResult<Void> result) {
	}
}
