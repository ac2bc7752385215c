package com.velmevan.todo.mine;

import com.common.lib.net.ApiResult;
import com.common.lib.net.ResultListener;
import com.velmevan.todo.bean.User;

/**
 * 重置密码结果: on success the screen goes back to the login screen.
 */
class FindPasswordUserCallback implements ResultListener<User> {
	final FindPasswordActivity activity;

	FindPasswordUserCallback(FindPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(ApiResult<User> response) {
		// The returned user is not kept; the new password is used at the next login.
		activity.showToast("密码已重置，请登录");
		activity.finish();
	}

	@Override
	public void onFailure(ApiResult<User> error) {
	}
}
