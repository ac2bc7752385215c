/*
 * Opens an employee profile popup for the tapped item, dimming the detail screen while it shows.
 */
package com.velmevan.todo.appointment;

import android.app.Activity;
import android.view.WindowManager;

import com.common.lib.widget.CustomPopup;
import com.velmevan.todo.adapter.EmployeeListener;

class EmployeeItemClickListener implements EmployeeListener {
    final SellerDetailActivity activity;

    EmployeeItemClickListener(SellerDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position) {
        // Position is handed on so the popup reads that employee from the seller's list; the
        // activity's context must be an Activity for this cast.
        CustomPopup popup = new EmployeePopupWindow(this, (Activity) activity.context,
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, position);
        popup.setOnDismissListener(new EmployeePopupDismissListener(this));
        popup.setOnShowListener(new EmployeePopupShowListener(this));
        popup.show();
    }
}
