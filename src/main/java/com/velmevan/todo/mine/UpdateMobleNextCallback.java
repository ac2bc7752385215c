package com.velmevan.todo.mine;

import android.content.Intent;

import com.common.lib.net.ApiResult;
import com.common.lib.net.ResultListener;
import com.velmevan.todo.TodoTimesApplication;
import com.velmevan.todo.bean.User;
import com.velmevan.todo.session.PrefsUtils;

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
		String number = activity.newPhone;
		User user = TodoTimesApplication.getInstance().getCurrentUser();
		user.setCellphone(number);
		PrefsUtils.saveUser(activity, user);
		Intent intent = new Intent(activity, BandMobleSuccussActivity.class);
		intent.putExtra(BandMobleSuccussActivity.EXTRA_NUMBER, number);
		activity.startActivity(intent);
		activity.finish();
	}

	@Override
	public void onFailure(ApiResult<Void> error) {
	}
}
