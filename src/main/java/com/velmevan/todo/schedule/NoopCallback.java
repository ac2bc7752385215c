package com.velmevan.todo.schedule;

import com.common.lib.net.RequestResult;

/**
 * Callback that ignores both outcomes.
 */
class NoopCallback implements com.common.lib.net.RequestCallback<Void> {
	final ScheduleDetailActivity activity;

	NoopCallback(ScheduleDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(RequestResult<Void> result) {
	}

	@Override
	public void onFailure(RequestResult<Void> result) {
	}
}
