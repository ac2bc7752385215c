/*
 * Fills HomeFragment's category grid and seller list from the SellerIndex reply.
 */
package com.velmevan.todo.home;

import com.common.lib.net.ApiResult;
import com.common.lib.net.ResultListener;
import com.velmevan.todo.bean.SellerIndex;

/**
 * 商家首页数据回调：分类宫格和当前标签页的商家列表（默认“近约”）。
 */
class SellerIndexCallback implements ResultListener<SellerIndex> {
    final HomeFragment owner;

    SellerIndexCallback(HomeFragment homeFragment) {
        owner = homeFragment;
    }

    @Override
    public void onSuccess(ApiResult<SellerIndex> result) {
        // Stored before the null check, so a reply without data also clears the earlier index
        // while the adapters keep their items.
        owner.index = result.getData();
        if (owner.index == null) {
            return;
        }
        owner.categoryAdapter.setCategories(owner.index.getMenu());
        // "近约" is the tab shown first
        owner.sellerAdapter.setSellers(owner.index.getNear());
    }

    @Override
    public void onFailure(ApiResult<SellerIndex> result) {
    }
}
