package com.velmevan.todo.mine;

import com.common.lib.net.ApiResult;
import com.common.lib.net.ResultListener;

/**
 * 绑定手机结果: on success the user now has the new number, and the success screen shows it.
 */
class UpdateMobleNextCallback implements ResultListener<Void> {
	final UpdateMobleNextActivity activity;

	UpdateMobleNextCallback(UpdateMobleNextActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(ApiResult<Void> response) {
		// Uses the newPhone field rather than an input field, then saves and opens the success
		// screen.
		BandMobleCallback.bound(activity, activity.newPhone);
	}

	@Override
	public void onFailure(ApiResult<Void> error) {
	}
}
