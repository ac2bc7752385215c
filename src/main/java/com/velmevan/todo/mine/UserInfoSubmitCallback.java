package com.velmevan.todo.mine;

import com.common.lib.net.ApiResult;
import com.common.lib.net.ResultListener;
import com.velmevan.todo.TodoTimesApplication;
import com.velmevan.todo.bean.User;
import com.velmevan.todo.session.PrefsUtils;

/**
 * 修改用户资料提交结果: on success the logged-in user takes the saved fields.
 */
class UserInfoSubmitCallback implements ResultListener<User> {
	final UserInfoEditActivity activity;

	UserInfoSubmitCallback(UserInfoEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(ApiResult<User> response) {
		User saved = response.getData();
		User user = TodoTimesApplication.getInstance().getCurrentUser();
		// Only the editable fields are copied; the user's id and name stay as they were.
		user.setNickname(saved.getNickname());
		user.setSex(saved.getSex());
		user.setEmail(saved.getEmail());
		user.setAddress(saved.getAddress());
		user.setDiy_sign(saved.getDiy_sign());
		// Saved before the dialog, so the change persists whichever button is chosen.
		PrefsUtils.saveUser(activity, user);
		activity.showSubmitted();
	}

	@Override
	public void onFailure(ApiResult<User> error) {
	}
}
