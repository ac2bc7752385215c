package com.velmevan.todo.friend;

import com.common.lib.net.Response;
import com.common.lib.net.ResponseListener;
import com.velmevan.todo.bean.FriendGroupList;

class FriendGroupLoadCallback implements ResponseListener<FriendGroupList> {
    final FriendsListNewActivity activity;

    FriendGroupLoadCallback(FriendsListNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Response<FriendGroupList> result) {
        if (result.hasError()) {
            activity.showToast(result.getMessage());
        } else {
            activity.friendGroupList = result.getData();
            activity.groupAdapter.setGroups(activity.friendGroupList);
        }
    }

    @Override
    public void onFailure(Response<FriendGroupList> result) {

    }
}
