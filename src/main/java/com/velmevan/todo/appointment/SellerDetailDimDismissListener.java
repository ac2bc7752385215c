/*
 * Resets the background alpha of the detail screen's share popup to 1.0 when that popup is
 * dismissed.
 */
package com.velmevan.todo.appointment;

import com.common.lib.widget.OnPopupDismissListener;

class SellerDetailDimDismissListener implements OnPopupDismissListener {
    final SellerDetailActivity activity;

    SellerDetailDimDismissListener(SellerDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.sharePopup.setBackgroundAlpha(1.0f);
    }
}
