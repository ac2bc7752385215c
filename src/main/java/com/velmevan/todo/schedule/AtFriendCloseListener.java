/*
 * Closes the AtFriendActivity given at construction by calling its finish method whenever the
 * bound view is clicked.
 */
package com.velmevan.todo.schedule;

import android.view.View;

class AtFriendCloseListener implements View.OnClickListener {
    final AtFriendActivity activity;

    AtFriendCloseListener(AtFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
