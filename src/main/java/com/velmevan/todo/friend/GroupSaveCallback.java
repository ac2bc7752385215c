package com.velmevan.todo.friend;

import android.app.Activity;
import android.content.Intent;

import com.common.lib.net.Response;
import com.common.lib.net.ResponseListener;
import com.velmevan.todo.bean.FriendGroup;

class GroupSaveCallback implements ResponseListener<FriendGroup> {
    final EditFriendGroupItemActivity activity;

    GroupSaveCallback(EditFriendGroupItemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Response<FriendGroup> result) {
        if (result.hasError()) {
            activity.showToast(result.getMessage());
        } else {
            activity.showToast("更改成功");
        }
        activity.sendBroadcast(new Intent("broadcast_add_friend_group_finish"));
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    @Override
    public void onFailure(Response<FriendGroup> result) {
        activity.showToast(result.getMessage());
    }
}
