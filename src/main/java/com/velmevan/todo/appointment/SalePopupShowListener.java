/*
 * Dims the detail screen's window to alpha 0.3 while the sale popup is shown; the dismiss listener
 * sets it back.
 */
package com.velmevan.todo.appointment;

import android.app.Activity;

import com.common.lib.widget.OnPopupShowListener;

class SalePopupShowListener implements OnPopupShowListener {
    final SaleItemClickListener owner;

    SalePopupShowListener(SaleItemClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onShow() {
        owner.activity.setWindowAlpha((Activity) owner.activity.context, 0.3f);
    }
}
