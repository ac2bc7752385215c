/*
 * Closes the group edit screen once the save request returns. A returned result first shows a
 * toast with either its error message or a success text. It then broadcasts
 * broadcast_add_friend_group_finish, sets RESULT_OK and finishes, so the caller gets RESULT_OK
 * even when the result carried an error. A failed request only shows the error message and leaves
 * the screen open.
 */
package com.velmevan.todo.friend;

import android.app.Activity;
import android.content.Intent;

import com.common.lib.net.ApiResult;
import com.common.lib.net.ResultListener;
import com.velmevan.todo.bean.FriendGroup;

class GroupSaveCallback implements ResultListener<FriendGroup> {
    final EditFriendGroupItemActivity activity;

    GroupSaveCallback(EditFriendGroupItemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ApiResult<FriendGroup> result) {
        if (result.hasError()) {
            activity.showToast(result.getErrorMessage());
        } else {
            activity.showToast("更改成功");
        }
        // RefreshReceiver, for one, reloads the friend groups on any broadcast it receives.
        activity.sendBroadcast(new Intent("broadcast_add_friend_group_finish"));
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    @Override
    public void onFailure(ApiResult<FriendGroup> result) {
        activity.showToast(result.getErrorMessage());
    }
}
