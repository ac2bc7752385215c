/*
 * Click handler that finishes the given OrderStateActivity, closing that screen whenever its view
 * is clicked.
 */
package com.velmevan.todo.appointment;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final OrderStateActivity activity;

    FinishClickListener(OrderStateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
