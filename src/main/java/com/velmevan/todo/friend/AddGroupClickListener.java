/*
 * Title bar click handler that makes AddFriendGroupActivity build and send its new-group request.
 */
package com.velmevan.todo.friend;

import android.view.View;

class AddGroupClickListener implements View.OnClickListener {
    final AddFriendGroupActivity activity;

    AddGroupClickListener(AddFriendGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.submitGroup();
    }
}
