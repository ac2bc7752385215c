package com.velmevan.todo.mine;

import com.common.lib.net.ApiResult;
import com.common.lib.net.ResultListener;

/**
 * 修改密码结果: on success the screen closes.
 */
class EditPasswordCallback implements ResultListener<Void> {
	final EditPasswordActivity activity;

	EditPasswordCallback(EditPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(ApiResult<Void> response) {
		activity.showToast("密码修改成功");
		// Closing happens only on success; on failure the form stays open.
		activity.finish();
	}

	@Override
	public void onFailure(ApiResult<Void> error) {
	}
}
