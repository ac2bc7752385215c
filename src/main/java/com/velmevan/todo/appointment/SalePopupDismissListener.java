/*
 * Restores the detail screen's window to full opacity, alpha 1.0, when the sale popup closes,
 * undoing the 0.3 dim from show.
 */
package com.velmevan.todo.appointment;

import android.app.Activity;

import com.common.lib.widget.OnPopupDismissListener;

class SalePopupDismissListener implements OnPopupDismissListener {
    final SaleItemClickListener owner;

    SalePopupDismissListener(SaleItemClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss() {
        owner.activity.setWindowAlpha((Activity) owner.activity.context, 1.0f);
    }
}
