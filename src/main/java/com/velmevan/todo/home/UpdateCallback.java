package com.velmevan.todo.home;

import com.common.lib.net.ApiResponse;
import com.common.lib.net.RequestCallback;

/**
 * On success, the updated row is removed from the list, as on delete. A failure leaves the list
 * unchanged.
 */
class UpdateCallback implements RequestCallback<Void> {
    final HomeFragment2 host;
    private final int position;

    UpdateCallback(HomeFragment2 host, int changePosition) {
        this.host = host;
        this.position = changePosition;
    }

    @Override
    public void onFailure(ApiResponse<Void> responseBody) {

    }

    @Override
    public void onSuccess(ApiResponse<Void> response) {
        host.scheduleAdapter.removeItem(position);
        host.showToast("已修改");
    }
}
