/*
 * Reports the outcome of the save request. Success shows a toast, returns RESULT_OK and closes the
 * editor; failure only shows a toast and leaves the editor open with its data.
 */
package com.velmevan.todo.schedule;

import android.app.Activity;

import com.common.lib.net.ApiResult;
import com.common.lib.net.ResultListener;

/**
 * 保存信息上传回调
 */
class EditScheduleUploadCallback implements ResultListener<Void> {
    final EditScheduleActivity activity;

    EditScheduleUploadCallback(EditScheduleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ApiResult<Void> response) {
        this.activity.showToast("上传成功");
        this.activity.setResult(Activity.RESULT_OK);
        this.activity.finish();
    }

    @Override
    public void onFailure(ApiResult<Void> response) {
        this.activity.showToast("上传失败");

    }

}
