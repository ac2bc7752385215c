/*
 * Closes the share popup on the detail screen from its dismiss button, without sharing anything.
 */
package com.velmevan.todo.appointment;

import android.view.View;

class SellerActionDismissListener implements View.OnClickListener {
    final SellerActionPopupWindow popup;

    SellerActionDismissListener(SellerActionPopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
    }
}
