/*
 * Result handler for detail-screen requests that need no reaction to their outcome: success and
 * failure both do nothing.
 */
package com.velmevan.todo.schedule;

import com.common.lib.net.ResultListener;
import com.common.lib.net.ApiResult;

class DetailNoopCallback implements ResultListener<Void> {
	final ScheduleDetailActivity activity;

	DetailNoopCallback(ScheduleDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(ApiResult<Void> result) {
	}

	@Override
	public void onFailure(ApiResult<Void> result) {
	}
}
