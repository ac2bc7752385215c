package com.velmevan.todo.friend;

import com.common.lib.net.Response;
import com.common.lib.net.ResponseListener;
import com.velmevan.todo.bean.Friend;

/**
 * Result of adding a contact as a friend: a toast either way; on success the friends list
 * reloads through the same broadcast the group screens send.
 */
class FriendAddCallback implements ResponseListener<Void> {
    final SmsFirendsActivity activity;
    private final Friend friend;

    FriendAddCallback(SmsFirendsActivity activity, Friend friend) {
        this.activity = activity;
        this.friend = friend;
    }

    @Override
    public void onResponse(Response<Void> result) {
        if (result.hasError()) {
            activity.showToast(result.getMessage());
        } else {
            activity.selectedFriends.add(friend);
            activity.showToast("添加成功");
            activity.sendBroadcast(new android.content.Intent("broadcast_add_friend_group_finish"));
        }
    }

    @Override
    public void onFailure(Response<Void> result) {
        activity.showToast(result.getMessage());
    }
}
