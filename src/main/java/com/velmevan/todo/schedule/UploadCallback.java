/*
 * Upload result handler. The loading dialog is dismissed on both success and failure, and only
 * success shows the "上传完成" toast.
 */
package com.velmevan.todo.schedule;

import com.common.lib.net.ResultListener;
import com.common.lib.net.ApiResult;

class UploadCallback implements ResultListener<Void> {
	final ScheduleDetailActivity activity;

	UploadCallback(ScheduleDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(ApiResult<Void> result) {
		activity.loadingDialog.dismiss();
		activity.showToast("上传完成");
	}

	@Override
	public void onFailure(ApiResult<Void> result) {
		activity.loadingDialog.dismiss();
	}
}
