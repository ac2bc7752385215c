/*
 * Handles the update response: on success it removes the row at the captured position and shows a
 * toast. Failure does nothing, so the list keeps that row.
 */
package com.velmevan.todo.home;

import com.common.lib.net.ApiResult;
import com.common.lib.net.ResultListener;

class UpdateCallback implements ResultListener<Void> {
    final CalendarHomeFragment host;
    private final int position;

    UpdateCallback(CalendarHomeFragment host, int changePosition) {
        this.host = host;
        this.position = changePosition;
    }

    @Override
    public void onFailure(ApiResult<Void> responseBody) {

    }

    @Override
    public void onSuccess(ApiResult<Void> response) {
        host.scheduleAdapter.removeItem(position);
        host.showToast("已修改");
    }
}
