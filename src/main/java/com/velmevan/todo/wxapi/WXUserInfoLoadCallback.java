/*
 * Passes the outcome of the profile request to its WXEntryActivity: data on success goes to
 * onWxUserInfo, which rejects a null result or a missing openid, while a failure shows the failure
 * toast and closes the activity.
 */
package com.velmevan.todo.wxapi;

import com.common.lib.net.ApiResult;
import com.common.lib.net.ResultListener;
import com.velmevan.todo.R;
import com.velmevan.todo.bean.WXUserInfo;

/**
 * 微信用户信息结果
 */
class WXUserInfoLoadCallback implements ResultListener<WXUserInfo> {
	final WXEntryActivity activity;

	WXUserInfoLoadCallback(WXEntryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(ApiResult<WXUserInfo> response) {
		activity.onWxUserInfo(response.getData());
	}

	@Override
	public void onFailure(ApiResult<WXUserInfo> error) {
		activity.showToast(R.string.third_party_authorize_failure);
		activity.finish();
	}
}
