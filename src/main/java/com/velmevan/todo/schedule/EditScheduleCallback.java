package com.velmevan.todo.schedule;

import com.common.lib.net.RequestResult;

/**
 * Shows a toast only on success.
 */
class EditScheduleCallback implements com.common.lib.net.RequestCallback<Void> {
	final ScheduleDetailActivity activity;

	EditScheduleCallback(ScheduleDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(RequestResult<Void> result) {
		activity.showToast("已修改");
	}

	@Override
	public void onFailure(RequestResult<Void> result) {
	}
}
