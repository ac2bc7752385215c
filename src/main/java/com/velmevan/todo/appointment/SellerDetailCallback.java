/*
 * Stores the loaded seller on the detail screen and then redraws it through refreshUi; a failed
 * load leaves the screen unchanged.
 */
package com.velmevan.todo.appointment;

import com.common.lib.net.ApiResult;
import com.common.lib.net.ResultListener;
import com.velmevan.todo.bean.Seller;

class SellerDetailCallback implements ResultListener<Seller> {

    final SellerDetailActivity activity;

    SellerDetailCallback(SellerDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ApiResult<Seller> result) {
        // Assigned before refreshUi so the redraw reads the new seller.
        activity.seller = result.getData();
        activity.refreshUi();
    }

    @Override
    public void onFailure(ApiResult<Seller> sellerApiResult) {
    }
}
