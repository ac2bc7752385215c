/*
 * Sends each click on its view to submitSelectedFriends on the AddScheduleFriendsActivity passed
 * to the constructor.
 */
package com.velmevan.todo.schedule;

import android.view.View;

class AddScheduleFriendsClickListener implements View.OnClickListener {
    final AddScheduleFriendsActivity activity;

    AddScheduleFriendsClickListener(AddScheduleFriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.submitSelectedFriends();
    }
}
