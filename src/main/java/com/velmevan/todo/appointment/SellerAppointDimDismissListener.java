/*
 * Resets the background alpha of the booking screen's popup to 1.0 when it closes, undoing the 0.4
 * dim set on show.
 */
package com.velmevan.todo.appointment;

import com.common.lib.widget.OnPopupDismissListener;

class SellerAppointDimDismissListener implements OnPopupDismissListener {
    final SellerAppointActivity activity;

    SellerAppointDimDismissListener(SellerAppointActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.popup.setBackgroundAlpha(1.0f);
    }
}
