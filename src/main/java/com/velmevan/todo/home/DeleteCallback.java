package com.velmevan.todo.home;

import com.common.lib.net.ApiResponse;
import com.common.lib.net.RequestCallback;

/**
 * Removes the row at the captured position on success. The position was taken before the request,
 * so it must still match the adapter's data.
 */
class DeleteCallback implements RequestCallback<Void> {
    final HomeFragment2 host;
    private final int position;

    DeleteCallback(HomeFragment2 host, int changePosition) {
        this.host = host;
        this.position = changePosition;
    }

    @Override
    public void onFailure(ApiResponse<Void> responseBody) {

    }

    @Override
    public void onSuccess(ApiResponse<Void> response) {
        host.scheduleAdapter.removeItem(position);
        host.showToast("已删除");
    }
}
