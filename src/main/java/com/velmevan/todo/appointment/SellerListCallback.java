/*
 * Stores a loaded seller list on the list screen and shows its sellers in the adapter. When
 * isNearby is set, it also fills the filter option list for the currently selected category. It
 * then clears the flag, so this happens for one response only.
 */
package com.velmevan.todo.appointment;

import com.common.lib.net.ApiResult;
import com.common.lib.net.ResultListener;
import com.velmevan.todo.bean.SellerList;

class SellerListCallback implements ResultListener<SellerList> {
    final SellerListActivity activity;

    SellerListCallback(SellerListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ApiResult<SellerList> result) {
        activity.sellerList = result.getData();
        activity.sellers = activity.sellerList.getJson_list();
        activity.sellerAdapter.setSellers(activity.sellers);
        if (activity.isNearby) {
            // Same mapping as the category click listener: 0 to company types, 1 to districts, 2
            // to the order list, and any other position to company types.
            switch (activity.categoryMenuList.getSelectedItemPosition()) {
                case 0:
                    activity.sortAdapter.setOrderTypes(activity.sellerList.getCompany_type_list());
                    break;
                case 1:
                    activity.sortAdapter.setOrderTypes(activity.sellerList.getDistrict_list());
                    break;
                case 2:
                    activity.sortAdapter.setOrderTypes(activity.sellerList.getOrder_list());
                    break;
                default:
                    activity.sortAdapter.setOrderTypes(activity.sellerList.getCompany_type_list());
                    break;
            }
            activity.isNearby = false;
        }
    }

    @Override
    public void onFailure(ApiResult<SellerList> sellerListApiResult) {

    }
}
