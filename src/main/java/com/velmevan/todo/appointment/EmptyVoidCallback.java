/*
 * Result listener for calls whose response carries no data; success and failure are both ignored,
 * so the caller gets no feedback either way.
 */
package com.velmevan.todo.appointment;

import com.common.lib.net.ApiResult;
import com.common.lib.net.ResultListener;

class EmptyVoidCallback implements ResultListener<Void> {
    final SellerDetailActivity activity;

    EmptyVoidCallback(SellerDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ApiResult<Void> voidApiResult) {

    }

    @Override
    public void onFailure(ApiResult<Void> voidApiResult) {

    }
}
