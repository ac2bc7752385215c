/*
 * Handles taps on the left category list of the seller filter popup. It marks the tapped row,
 * records it as the selected category on the list screen, and fills the option list with that
 * category's choices from the last loaded seller list.
 */
package com.velmevan.todo.appointment;

import android.view.View;
import android.widget.AdapterView;

class SellerFilterCategoryClickListener implements AdapterView.OnItemClickListener {
    final SellerFilterPopupWindow owner;

    SellerFilterCategoryClickListener(SellerFilterPopupWindow owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        owner.activity.categoryAdapter.setSelectedPosition(position);
        // selectedIndex tells the option listener which field a later option tap sets.
        owner.activity.selectedIndex = position;

        // Before any seller list has loaded there are no choices, so the option list is cleared.
        if (null == owner.activity.sellerList) {
            owner.activity.sortAdapter.setOrderTypes(null);
            return;
        }

        // Category rows map to lists as SortMenuAdapter labels them: 0 to company types, 1 to
        // districts, 2 to the order list. Any other row falls back to company types.
        switch (position) {
            case 0:
                owner.activity.sortAdapter.setOrderTypes(owner.activity.sellerList.getCompany_type_list());
                break;
            case 1:
                owner.activity.sortAdapter.setOrderTypes(owner.activity.sellerList.getDistrict_list());
                break;
            case 2:
                owner.activity.sortAdapter.setOrderTypes(owner.activity.sellerList.getOrder_list());
                break;
            default:
                owner.activity.sortAdapter.setOrderTypes(owner.activity.sellerList.getCompany_type_list());
                break;
        }
    }
}
