/*
 * Closes the employee profile popup from its close button without starting a booking.
 */
package com.velmevan.todo.appointment;

import android.view.View;

class EmployeePopupCloseListener implements View.OnClickListener {
    final EmployeePopupWindow popup;

    EmployeePopupCloseListener(EmployeePopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
    }
}
