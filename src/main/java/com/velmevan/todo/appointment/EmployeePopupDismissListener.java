/*
 * Restores the detail screen's window to full opacity, alpha 1.0, when the employee popup closes,
 * undoing the 0.3 dim applied on show.
 */
package com.velmevan.todo.appointment;

import android.app.Activity;

import com.common.lib.widget.OnPopupDismissListener;

class EmployeePopupDismissListener implements OnPopupDismissListener {
    final EmployeeItemClickListener owner;

    EmployeePopupDismissListener(EmployeeItemClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss() {
        owner.activity.setWindowAlpha((Activity) owner.activity.context, 1.0f);
    }
}
