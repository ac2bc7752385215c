package com.velmevan.todo.schedule;

import com.common.lib.net.RequestResult;

/**
 * The loading dialog is dismissed on success and on failure alike.
 */
class UploadCallback implements com.common.lib.net.RequestCallback<Void> {
	final ScheduleDetailActivity activity;

	UploadCallback(ScheduleDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(RequestResult<Void> result) {
		activity.loadingDialog.dismiss();
		activity.showToast("上传完成");
	}

	@Override
	public void onFailure(RequestResult<Void> result) {
		activity.loadingDialog.dismiss();
	}
}
