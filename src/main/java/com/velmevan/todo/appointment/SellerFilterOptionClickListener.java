/*
 * Applies a tapped filter option to the seller list screen according to the category chosen
 * earlier, and updates that category's header text. It then reloads sellers and closes the filter
 * popup.
 */
package com.velmevan.todo.appointment;

import android.view.View;
import android.widget.AdapterView;

import com.velmevan.todo.bean.Address;

class SellerFilterOptionClickListener implements AdapterView.OnItemClickListener {
    final SellerFilterPopupWindow owner;

    SellerFilterOptionClickListener(SellerFilterPopupWindow owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // selectedIndex 0 sets the company type, 1 the district and 2 the sort order; any other
        // value sets only the sort order and leaves every header text unchanged.
        switch (owner.activity.selectedIndex) {
            case 0:
                owner.activity.companyType = owner.activity.sortAdapter.getOrderType(position).getCompany_type();
                owner.activity.categoryName.setText(owner.activity.sortAdapter.getOrderType(position).getTitle());
                break;
            case 1:
                // The address is created on first use, so a district can be set even when none was
                // loaded.
                if (owner.activity.address == null) {
                    owner.activity.address = new Address();
                }
                owner.activity.address.setCompany_district(owner.activity.sortAdapter.getOrderType(position).getTitle());
                owner.activity.categoryDistrict.setText(owner.activity.sortAdapter.getOrderType(position).getTitle());
                break;
            case 2:
                owner.activity.orderBy = owner.activity.sortAdapter.getOrderType(position).getOrder_by();
                owner.activity.categoryOder.setText(owner.activity.sortAdapter.getOrderType(position).getTitle());
                break;
            default:
                owner.activity.orderBy = owner.activity.sortAdapter.getOrderType(position).getOrder_by();
                break;
        }
        owner.activity.loadSellers();
        owner.dismiss();
    }
}
