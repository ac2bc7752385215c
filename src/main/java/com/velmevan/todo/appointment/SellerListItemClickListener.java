/*
 * Opens the detail screen for the tapped seller, passing its company id as param_seller_id.
 */
package com.velmevan.todo.appointment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.velmevan.todo.bean.Seller;

class SellerListItemClickListener implements AdapterView.OnItemClickListener {

    final SellerListActivity activity;

    SellerListItemClickListener(SellerListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity.context, SellerDetailActivity.class);
        // Reads from sellerList's json_list, not the adapter, so the position must match the order
        // the adapter was given in SellerListCallback.
        Seller seller = activity.sellerList.getJson_list().get(position);
        intent.putExtra("param_seller_id", seller.getCompany_id());
        activity.startActivity(intent);
    }
}
