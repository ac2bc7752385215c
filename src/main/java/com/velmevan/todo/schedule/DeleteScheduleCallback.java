package com.velmevan.todo.schedule;

import com.common.lib.net.RequestResult;

/**
 * On success tells the user and closes the detail screen; a failure leaves it open.
 */
class DeleteScheduleCallback implements com.common.lib.net.RequestCallback<Void> {
	final ScheduleDetailActivity activity;

	DeleteScheduleCallback(ScheduleDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(RequestResult<Void> result) {
		activity.showToast("已删除");
		activity.finish();
	}

	@Override
	public void onFailure(RequestResult<Void> result) {
	}
}
