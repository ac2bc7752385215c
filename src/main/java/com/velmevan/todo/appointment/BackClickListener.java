/*
 * Click handler that closes its SellerAppointActivity by calling finish() whenever the view it is
 * attached to is clicked.
 */
package com.velmevan.todo.appointment;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final SellerAppointActivity activity;

    BackClickListener(SellerAppointActivity sellerAppointActivity) {
        this.activity = sellerAppointActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
