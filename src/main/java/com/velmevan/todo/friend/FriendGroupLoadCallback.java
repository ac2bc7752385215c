/*
 * Handles the result of loading friend groups for the friends list. An error result shows its
 * message as a toast. Otherwise the returned groups are stored on the activity and handed to its
 * group adapter.
 */
package com.velmevan.todo.friend;

import com.common.lib.net.ApiResult;
import com.common.lib.net.ResultListener;
import com.velmevan.todo.bean.FriendGroupList;

class FriendGroupLoadCallback implements ResultListener<FriendGroupList> {
    final FriendsListNewActivity activity;

    FriendGroupLoadCallback(FriendsListNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ApiResult<FriendGroupList> result) {
        if (result.hasError()) {
            activity.showToast(result.getErrorMessage());
        } else {
            // The data is stored on the activity before the adapter gets it, so other activity
            // code reads the same object the adapter displays.
            activity.friendGroupList = result.getData();
            activity.groupAdapter.setGroupList(activity.friendGroupList);
        }
    }

    @Override
    public void onFailure(ApiResult<FriendGroupList> result) {

    }
}
