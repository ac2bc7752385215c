package com.velmevan.todo.schedule;

import com.common.lib.net.RequestResult;

/**
 * Callback that ignores both the outcome and the response.
 */
class DetailNoopCallback implements com.common.lib.net.RequestCallback<Void> {
	final ScheduleDetailActivity activity;

	DetailNoopCallback(ScheduleDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(RequestResult<Void> result) {
	}

	@Override
	public void onFailure(RequestResult<Void> result) {
	}
}
