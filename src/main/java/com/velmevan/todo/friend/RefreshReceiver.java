/*
 * Reloads the friend groups on the friends list activity whenever any broadcast arrives, without
 * reading the intent.
 */
package com.velmevan.todo.friend;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class RefreshReceiver extends BroadcastReceiver {
    final FriendsListNewActivity activity;

    RefreshReceiver(FriendsListNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.loadFriendGroups();
    }
}
