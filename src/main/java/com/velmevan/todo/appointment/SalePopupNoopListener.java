/*
 * Click handler for the sale popup's submit button; a tap there does nothing.
 */
package com.velmevan.todo.appointment;

import android.view.View;

class SalePopupNoopListener implements View.OnClickListener {
    final SalePopupWindow popup;

    SalePopupNoopListener(SalePopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {

    }
}
