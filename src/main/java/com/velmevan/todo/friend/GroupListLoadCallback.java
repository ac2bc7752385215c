/*
 * Receives the friend group list for the group management screen, stores it on the activity and
 * gives its json_list to the group adapter.
 */
package com.velmevan.todo.friend;

import com.common.lib.net.ApiResult;
import com.common.lib.net.ResultListener;
import com.velmevan.todo.bean.FriendGroupList;

class GroupListLoadCallback implements ResultListener<FriendGroupList> {
    final ManageFriendGroupActivity activity;

    GroupListLoadCallback(ManageFriendGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ApiResult<FriendGroupList> result) {
        activity.friendGroupList = result.getData();
        // The adapter gets the inner list, while the wrapper stays on the activity;
        // ManageGroupItemClickListener later passes that wrapper to the edit screen.
        activity.groupAdapter.setGroups(activity.friendGroupList.getJson_list());
    }

    @Override
    public void onFailure(ApiResult<FriendGroupList> result) {

    }
}
