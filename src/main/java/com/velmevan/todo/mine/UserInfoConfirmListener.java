/*
 * Dialog button listener that calls onSubmitSuccess on UserInfoEditActivity for every click,
 * whatever button index arrives.
 */
package com.velmevan.todo.mine;

import android.content.DialogInterface;

/**
 * 修改用户资料提交成功
 * 
 */
class UserInfoConfirmListener implements DialogInterface.OnClickListener {
	final UserInfoEditActivity activity;

	UserInfoConfirmListener(UserInfoEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.onSubmitSuccess();
	}
}
