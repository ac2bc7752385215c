/*
 * Opens a sale popup for the tapped row of the detail screen's sale list, dimming the screen while
 * it shows and restoring it on dismiss.
 */
package com.velmevan.todo.appointment;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;

import com.common.lib.widget.CustomPopup;

class SaleItemClickListener implements AdapterView.OnItemClickListener {
    final SellerDetailActivity activity;

    SaleItemClickListener(SellerDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The raw list position is passed on; the popup subtracts one before reading the seller's
        // special list.
        CustomPopup popup = new SalePopupWindow(this, (Activity) activity.context,
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, position);
        popup.setOnDismissListener(new SalePopupDismissListener(this));
        popup.setOnShowListener(new SalePopupShowListener(this));
        popup.show();
    }
}
