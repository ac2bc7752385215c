package com.velmevan.todo.appointment;

import android.view.View;

/**
 * Call action in the seller action popup.
 */
class SellerActionPositiveListener implements View.OnClickListener {
    final SellerActionPopupWindow popup;

    SellerActionPositiveListener(SellerActionPopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        // true is the call path of callSeller.
        popup.activity.callSeller(true);
    }
}
