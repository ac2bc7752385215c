/*
 * Dims the detail screen's window to alpha 0.3 when the employee popup appears; the matching
 * dismiss listener restores it to 1.0.
 */
package com.velmevan.todo.appointment;

import android.app.Activity;

import com.common.lib.widget.OnPopupShowListener;

class EmployeePopupShowListener implements OnPopupShowListener {
    final EmployeeItemClickListener owner;

    EmployeePopupShowListener(EmployeeItemClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onShow() {
        owner.activity.setWindowAlpha((Activity) owner.activity.context, 0.3f);
    }
}
