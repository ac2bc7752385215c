/*
 * Handles the result of loading friend groups. On success it stores the data on the activity,
 * hands the group list to the expandable list adapter and expands every group, one per index. A
 * failure leaves the screen unchanged.
 */
package com.velmevan.todo.schedule;

import com.common.lib.net.ResultListener;
import com.common.lib.net.ApiResult;
import com.velmevan.todo.bean.FriendGroupList;

class FriendGroupLoadCallback implements ResultListener<FriendGroupList> {
    final AddScheduleFriendsActivity activity;

    FriendGroupLoadCallback(AddScheduleFriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ApiResult<FriendGroupList> res) {
        activity.friendGroupList = res.getData();
        // getJson_list must be non-null here; setGroups and the loop below both call into it.
        activity.friendAdapter.setGroups(activity.friendGroupList.getJson_list());
        for (int i = 0; i < activity.friendGroupList.getJson_list().size(); i++) {
            activity.elList.expandGroup(i);
        }
    }

    @Override
    public void onFailure(ApiResult<FriendGroupList> res) {

    }
}
