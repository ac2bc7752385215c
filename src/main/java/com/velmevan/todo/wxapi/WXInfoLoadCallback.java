/*
 * Passes the outcome of the token request to its WXEntryActivity: data on success goes to
 * onWxInfo, which handles a null result itself, while a failure shows the failure toast and closes
 * the activity.
 */
package com.velmevan.todo.wxapi;

import com.common.lib.net.ApiResult;
import com.common.lib.net.ResultListener;
import com.velmevan.todo.R;
import com.velmevan.todo.bean.WXInfo;

/**
 * 微信 access_token 结果
 */
class WXInfoLoadCallback implements ResultListener<WXInfo> {
	final WXEntryActivity activity;

	WXInfoLoadCallback(WXEntryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(ApiResult<WXInfo> response) {
		activity.onWxInfo(response.getData());
	}

	@Override
	public void onFailure(ApiResult<WXInfo> error) {
		activity.showToast(R.string.third_party_authorize_failure);
		activity.finish();
	}
}
