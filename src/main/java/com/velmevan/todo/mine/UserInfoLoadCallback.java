package com.velmevan.todo.mine;

import com.common.lib.net.ApiResult;
import com.common.lib.net.ResultListener;
import com.velmevan.todo.bean.User;

/**
 * 获取用户资料: fills the edit screen.
 */
class UserInfoLoadCallback implements ResultListener<User> {
	final UserInfoEditActivity activity;

	UserInfoLoadCallback(UserInfoEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(ApiResult<User> response) {
		// showUser reads every field from the payload, so it expects a non-null user.
		activity.showUser(response.getData());
	}

	@Override
	public void onFailure(ApiResult<User> error) {
	}
}
