package com.velmevan.todo.mine;

import com.common.lib.net.ApiResult;
import com.common.lib.net.ResultListener;
import com.velmevan.todo.bean.VerifyCode;

/**
 * 短信验证码发送结果: the code the server sent comes back and is kept for the check on the device.
 * A failure is toasted by the client's hook.
 */
class FindPasswordVerifyCallback implements ResultListener<VerifyCode> {
	final FindPasswordActivity activity;

	FindPasswordVerifyCallback(FindPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(ApiResult<VerifyCode> response) {
		// A newer reply overwrites the stored code, so only the most recent code sent is checked.
		activity.verifyCode = response.getData();
	}

	@Override
	public void onFailure(ApiResult<VerifyCode> error) {
	}
}
