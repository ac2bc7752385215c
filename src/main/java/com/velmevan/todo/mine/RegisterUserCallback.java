package com.velmevan.todo.mine;

import com.common.lib.net.ApiResult;
import com.common.lib.net.ResultListener;
import com.velmevan.todo.bean.User;

/**
 * 注册结果: on success the new user is kept and the screen goes back to the login screen.
 */
class RegisterUserCallback implements ResultListener<User> {
	final RegisterActivity activity;

	RegisterUserCallback(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(ApiResult<User> response) {
		// Kept on the activity only, not saved to prefs; the user still has to log in.
		activity.user = response.getData();
		activity.showToast("注册成功，请登录");
		activity.finish();
	}

	@Override
	public void onFailure(ApiResult<User> error) {
	}
}
