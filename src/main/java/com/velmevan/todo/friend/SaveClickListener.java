/*
 * Starts saving the edited group on the edit screen when its button is clicked.
 */
package com.velmevan.todo.friend;

import android.view.View;

class SaveClickListener implements View.OnClickListener {
    final EditFriendGroupItemActivity activity;

    SaveClickListener(EditFriendGroupItemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submitGroup();
    }
}
