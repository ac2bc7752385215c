/*
 * Forwards each click on its view to pickFile on the AddLocFileActivity given at construction.
 */
package com.velmevan.todo.schedule;

import android.view.View;

class AddLocFileClickListener implements View.OnClickListener {
    final AddLocFileActivity activity;

    AddLocFileClickListener(AddLocFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.pickFile();
    }
}
