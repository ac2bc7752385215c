/*
 * Closes the AddScheduleFriendsActivity passed at construction by calling its finish method
 * whenever the bound view is clicked.
 */
package com.velmevan.todo.schedule;

import android.view.View;

class AddScheduleFriendsCloseListener implements View.OnClickListener {
    final AddScheduleFriendsActivity activity;

    AddScheduleFriendsCloseListener(AddScheduleFriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
