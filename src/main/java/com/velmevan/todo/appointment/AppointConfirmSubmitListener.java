/*
 * Submits the appointment through the popup's owning activity; this listener does not dismiss the
 * popup.
 */
package com.velmevan.todo.appointment;

import android.view.View;

class AppointConfirmSubmitListener implements View.OnClickListener {
    final AppointConfirmPopup popup;

    AppointConfirmSubmitListener(AppointConfirmPopup popupWindow) {
        popup = popupWindow;
    }

    @Override
    public void onClick(View v) {
        popup.sellerActivity.submitAppointment();
    }
}
