package com.velmevan.todo.friend;

import android.app.Activity;
import android.content.Intent;

import com.velmevan.todo.bean.FriendGroup;

/**
 * On success, returns the new group to the caller and also broadcasts it, then closes the screen.
 */
class AddGroupCallback implements com.common.lib.http.RequestCallback<FriendGroup> {
    final AddFriendGroupActivity activity;

    AddGroupCallback(AddFriendGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(com.common.lib.http.RequestResult<FriendGroup> response) {
        if (response.hasMessage()) {
            activity.showToast(response.getMessage());
        }

        Intent intent = new Intent();
        intent.setAction("broadcast_add_friend_group_finish");
        intent.putExtra("finish_add_friend_group_result", response.getData());
        activity.setResult(Activity.RESULT_OK, intent);
        // The same intent is both the activity result and the broadcast, so it has the action and
        // the group extra for both receivers.
        activity.sendBroadcast(intent);
        activity.showToast("添加成功");
        activity.finish();
    }

    @Override
    public void onFailure(com.common.lib.http.RequestResult<FriendGroup> result) {
        activity.showToast(result.getMessage());
    }
}
