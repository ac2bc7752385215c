/*
 * Handles the delete response: on success it removes the row at the position captured when the
 * request was built and shows a toast. Failure does nothing, so the row stays.
 */
package com.velmevan.todo.home;

import com.common.lib.net.ApiResult;
import com.common.lib.net.ResultListener;

class DeleteCallback implements ResultListener<Void> {
    final CalendarHomeFragment host;
    private final int position;

    DeleteCallback(CalendarHomeFragment host, int changePosition) {
        this.host = host;
        this.position = changePosition;
    }

    @Override
    public void onFailure(ApiResult<Void> responseBody) {

    }

    @Override
    public void onSuccess(ApiResult<Void> response) {
        host.scheduleAdapter.removeItem(position);
        host.showToast("已删除");
    }
}
