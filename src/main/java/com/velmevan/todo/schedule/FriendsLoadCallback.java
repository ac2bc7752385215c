package com.velmevan.todo.schedule;

import com.common.lib.net.RequestResult;

/**
 * On success reloads the friends list; a failure is ignored and the list stays as it was.
 */
class FriendsLoadCallback implements com.common.lib.net.RequestCallback<Void> {
	final SchduleFirendsActivity activity;

	FriendsLoadCallback(SchduleFirendsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(RequestResult<Void> result) {
		activity.loadFriends();
	}

	@Override
	public void onFailure(RequestResult<Void> result) {
	}
}
