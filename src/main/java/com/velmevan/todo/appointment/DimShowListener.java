/*
 * Popup show handler that dims OrderStateActivity's window to alpha 0.5 while the popup is open;
 * DimHideListener restores 1.0.
 */
package com.velmevan.todo.appointment;

import com.common.lib.widget.OnPopupShowListener;

class DimShowListener implements OnPopupShowListener {
    final OrderStateActivity activity;

    DimShowListener(OrderStateActivity orderStateActivity) {
        this.activity = orderStateActivity;
    }

    @Override
    public void onShow() {
        this.activity.setWindowAlpha(0.5f);
    }
}
