package com.velmevan.todo.friend;

import android.content.Intent;

import com.common.lib.net.ApiResult;
import com.common.lib.net.ResultListener;
import com.velmevan.todo.bean.Friend;

/**
 * Result of adding a contact as a friend: on success the contact joins selectedFriends and the
 * friends list reloads through the same broadcast the group screens send.
 */
class FriendAddCallback implements ResultListener<Void> {
    final SmsFirendsActivity activity;
    private final Friend friend;

    FriendAddCallback(SmsFirendsActivity activity, Friend friend) {
        this.activity = activity;
        this.friend = friend;
    }

    @Override
    public void onSuccess(ApiResult<Void> result) {
        // Only a success adds the friend; a failure leaves selectedFriends unchanged.
        activity.selectedFriends.add(friend);
        activity.showToast("添加成功");
        // The action must match the one the friends list listens for, or no reload happens.
        activity.sendBroadcast(new Intent("broadcast_add_friend_group_finish"));
    }

    @Override
    public void onFailure(ApiResult<Void> result) {
        activity.showToast(result.getErrorMessage());
    }
}
