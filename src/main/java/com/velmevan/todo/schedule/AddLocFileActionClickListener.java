/*
 * Forwards each click on its view to returnResult on the AddLocFileActivity passed to the
 * constructor.
 */
package com.velmevan.todo.schedule;

import android.view.View;

class AddLocFileActionClickListener implements View.OnClickListener {
    final AddLocFileActivity activity;

    AddLocFileActionClickListener(AddLocFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.returnResult();
    }
}
