package com.velmevan.todo.schedule;

import com.common.lib.net.Response;
import com.common.lib.net.ResponseListener;

/**
 * 保存信息上传回调
 */
class EditScheduleUploadCallback implements ResponseListener<Void> {
    final EditScheduleActivity activity;

    EditScheduleUploadCallback(EditScheduleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Response<Void> response) {
        this.activity.showToast("上传成功");
        // The screen closes only on success; on failure it stays open so the user can try again.
        this.activity.finish();
    }

    @Override
    public void onFailure(Response<Void> response) {
        this.activity.showToast("上传失败");

    }

}
