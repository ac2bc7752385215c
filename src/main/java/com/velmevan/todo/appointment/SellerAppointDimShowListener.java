/*
 * Dims the background behind the booking screen's popup to alpha 0.4 when it appears; the dismiss
 * listener restores 1.0.
 */
package com.velmevan.todo.appointment;

import com.common.lib.widget.OnPopupShowListener;

class SellerAppointDimShowListener implements OnPopupShowListener {
    final SellerAppointActivity activity;

    SellerAppointDimShowListener(SellerAppointActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShow() {
        activity.popup.setBackgroundAlpha(0.4f);
    }
}
