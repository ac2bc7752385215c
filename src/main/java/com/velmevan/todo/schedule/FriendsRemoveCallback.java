/*
 * Result handler for removing participants. Success reloads the friends list from the activity;
 * failure does nothing and leaves the list as it was.
 */
package com.velmevan.todo.schedule;

import com.common.lib.net.ResultListener;
import com.common.lib.net.ApiResult;

class FriendsRemoveCallback implements ResultListener<Void> {
	final SchduleFirendsActivity activity;

	FriendsRemoveCallback(SchduleFirendsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(ApiResult<Void> result) {
		activity.loadFriends();
	}

	@Override
	public void onFailure(ApiResult<Void> result) {
	}
}
