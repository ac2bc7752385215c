/*
 * Closes the order list screen by finishing its activity when the attached view is clicked.
 */
package com.velmevan.todo.appointment;

import android.view.View;

class OrderListCloseListener implements View.OnClickListener {
    final OrderListActivity activity;

    OrderListCloseListener(OrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
