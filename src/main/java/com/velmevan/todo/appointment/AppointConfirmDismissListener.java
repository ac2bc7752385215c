/*
 * Closes the appointment confirmation popup when its dismiss button is tapped, without submitting
 * anything.
 */
package com.velmevan.todo.appointment;

import android.view.View;

class AppointConfirmDismissListener implements View.OnClickListener {
    final AppointConfirmPopup popup;

    AppointConfirmDismissListener(AppointConfirmPopup popupWindow) {
        popup = popupWindow;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
    }
}
