package com.velmevan.todo.mine;

import android.app.Activity;
import android.content.Intent;

import com.common.lib.net.ApiResult;
import com.common.lib.net.ResultListener;
import com.velmevan.todo.TodoTimesApplication;
import com.velmevan.todo.bean.User;
import com.velmevan.todo.session.PrefsUtils;

/**
 * 绑定手机结果: on success the user now has the new number, and the success screen shows it.
 */
class BandMobleCallback implements ResultListener<Void> {
	final BandMobleActivity activity;

	BandMobleCallback(BandMobleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(ApiResult<Void> response) {
		// The number is read from the input field when the reply arrives, then trimmed.
		bound(activity, activity.phoneNum.getText().toString().trim());
	}

	/** The user now has the number: it is kept, and the success screen shows it. */
	static void bound(Activity activity, String number) {
		User user = TodoTimesApplication.getInstance().getCurrentUser();
		user.setCellphone(number);
		// The in-memory user is changed first, then saved, so the new number survives a restart.
		PrefsUtils.saveUser(activity, user);
		Intent intent = new Intent(activity, BandMobleSuccussActivity.class);
		intent.putExtra(BandMobleSuccussActivity.EXTRA_NUMBER, number);
		activity.startActivity(intent);
		// Finishing here keeps back from returning to the binding form.
		activity.finish();
	}

	@Override
	public void onFailure(ApiResult<Void> error) {
	}
}
