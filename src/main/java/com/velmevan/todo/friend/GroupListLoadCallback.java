package com.velmevan.todo.friend;

import com.common.lib.net.Response;
import com.common.lib.net.ResponseListener;
import com.velmevan.todo.bean.FriendGroupList;

class GroupListLoadCallback implements ResponseListener<FriendGroupList> {
    final ManageFriendGroupActivity activity;

    GroupListLoadCallback(ManageFriendGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Response<FriendGroupList> result) {
        activity.friendGroupList = result.getData();
        activity.groupAdapter.setGroups(activity.friendGroupList.getJson_list());
    }

    @Override
    public void onFailure(Response<FriendGroupList> result) {

    }
}
