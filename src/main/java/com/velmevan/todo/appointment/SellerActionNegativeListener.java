package com.velmevan.todo.appointment;

import android.view.View;

/**
 * Cancel action in the seller action popup.
 */
class SellerActionNegativeListener implements View.OnClickListener {
    final SellerActionPopupWindow popup;

    SellerActionNegativeListener(SellerActionPopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        // false is the cancel path of callSeller.
        popup.activity.callSeller(false);
    }
}
