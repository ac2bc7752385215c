/*
 * Receives the server reply to a new-group request from AddFriendGroupActivity. On success it
 * returns the created group both as the activity result and as a broadcast with action
 * "broadcast_add_friend_group_finish", which FriendsListNewActivity listens for, and then closes
 * the screen. On failure it only shows the error and leaves the screen open.
 */
package com.velmevan.todo.friend;

import com.common.lib.net.ApiResult;
import com.common.lib.net.ResultListener;
import android.app.Activity;
import android.content.Intent;

import com.velmevan.todo.bean.FriendGroup;

class AddGroupCallback implements ResultListener<FriendGroup> {
    final AddFriendGroupActivity activity;

    AddGroupCallback(AddFriendGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ApiResult<FriendGroup> response) {
        if (response.hasError()) {
            activity.showToast(response.getErrorMessage());
        }

        Intent intent = new Intent();
        intent.setAction("broadcast_add_friend_group_finish");
        // ManageFriendGroupActivity reads this extra under request code 4097 and adds the group to
        // its list.
        intent.putExtra("finish_add_friend_group_result", response.getData());
        activity.setResult(Activity.RESULT_OK, intent);
        activity.sendBroadcast(intent);
        activity.showToast("添加成功");
        activity.finish();
    }

    @Override
    public void onFailure(ApiResult<FriendGroup> result) {
        activity.showToast(result.getErrorMessage());
    }
}
