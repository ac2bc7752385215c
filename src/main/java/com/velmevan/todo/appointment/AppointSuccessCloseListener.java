/*
 * Closes the appointment success screen by finishing its activity when the attached view is
 * clicked.
 */
package com.velmevan.todo.appointment;

import android.view.View;

class AppointSuccessCloseListener implements View.OnClickListener {
    final AppointSuccussActivity activity;

    AppointSuccessCloseListener(AppointSuccussActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
