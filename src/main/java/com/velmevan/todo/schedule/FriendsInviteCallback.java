/*
 * Result handler for an invite request. On success it shows the "已邀请" toast and reloads the
 * friends list; on failure it does nothing.
 */
package com.velmevan.todo.schedule;

import com.common.lib.net.ResultListener;
import com.common.lib.net.ApiResult;

class FriendsInviteCallback implements ResultListener<Void> {
	final SchduleFirendsActivity activity;

	FriendsInviteCallback(SchduleFirendsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(ApiResult<Void> result) {
		activity.showToast("已邀请");
		// the list then shows the invited friends
		activity.loadFriends();
	}

	@Override
	public void onFailure(ApiResult<Void> result) {
	}
}
