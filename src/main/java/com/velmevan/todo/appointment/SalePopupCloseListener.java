/*
 * Closes the sale popup from its close button; nothing else happens on this tap.
 */
package com.velmevan.todo.appointment;

import android.view.View;

class SalePopupCloseListener implements View.OnClickListener {
    final SalePopupWindow popup;

    SalePopupCloseListener(SalePopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
    }
}
