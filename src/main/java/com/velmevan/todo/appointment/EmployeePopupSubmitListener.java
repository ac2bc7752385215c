/*
 * Starts the booking screen for the employee shown in the popup, passing the seller's company id
 * and name, that employee's worker id and a company type label. It then dismisses the popup.
 */
package com.velmevan.todo.appointment;

import android.content.Intent;
import android.view.View;

class EmployeePopupSubmitListener implements View.OnClickListener {
    final EmployeePopupWindow popup;

    EmployeePopupSubmitListener(EmployeePopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(popup.owner.activity.context, SellerAppointActivity.class);
        intent.putExtra("param_company_id", popup.owner.activity.sellerId);
        intent.putExtra("param_comany_name", popup.owner.activity.seller.getCompany_name());
        // the employee whose profile this is: the booking screen highlights them
        intent.putExtra("param_worker_id", popup.owner.activity.seller.getEmployee().get(popup.position).getWorker_id());
        // Integer.valueOf throws NumberFormatException if the company type is not a number; types
        // 0 and 1 send one label, and every other number sends the other.
        switch (Integer.valueOf(popup.owner.activity.seller.getCompany_type())) {
            case 0:
            case 1:
                intent.putExtra("param_company_type", "员工");
                break;
            default:
                intent.putExtra("param_company_type", "场地");
                break;
        }
        popup.owner.activity.startActivity(intent);
        popup.dismiss();
    }
}
