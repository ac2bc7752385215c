package com.velmevan.todo.schedule;

import com.common.lib.net.RequestResult;

/**
 * Shows a toast on success; a failed invite gives the user no feedback.
 */
class FriendsInviteCallback implements com.common.lib.net.RequestCallback<Void> {
	final SchduleFirendsActivity activity;

	FriendsInviteCallback(SchduleFirendsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(RequestResult<Void> result) {
		activity.showToast("已邀请");
	}

	@Override
	public void onFailure(RequestResult<Void> result) {
	}
}
