/*
 * Popup dismiss handler that sets OrderStateActivity's window alpha back to 1.0, undoing the 0.5
 * dim applied by DimShowListener.
 */
package com.velmevan.todo.appointment;

import com.common.lib.widget.OnPopupDismissListener;

class DimHideListener implements OnPopupDismissListener {
    final OrderStateActivity activity;

    DimHideListener(OrderStateActivity orderStateActivity) {
        this.activity = orderStateActivity;
    }

    @Override
    public void onDismiss() {
        this.activity.setWindowAlpha(1.0f);
    }
}
