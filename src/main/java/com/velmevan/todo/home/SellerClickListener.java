/*
 * Opens SellerDetailActivity for a tapped seller row in HomeFragment's list, and ignores taps that
 * land on the header.
 */
package com.velmevan.todo.home;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.velmevan.todo.appointment.SellerDetailActivity;
import com.velmevan.todo.bean.Seller;

/**
 * 点击商家：打开商家详情。列表有头部，位置由 ListView 换算成商家。
 */
class SellerClickListener implements AdapterView.OnItemClickListener {
    final HomeFragment owner;

    SellerClickListener(HomeFragment homeFragment) {
        owner = homeFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // ListView counts header rows in the position, and getItemAtPosition already adjusts for
        // them, returning the header's own data there.
        Object item = parent.getItemAtPosition(position);
        // the header row holds no seller
        if (!(item instanceof Seller)) {
            // instanceof is also false for null, so a header with no data returns here as well.
            return;
        }
        Intent intent = new Intent(owner.getActivity(), SellerDetailActivity.class);
        intent.putExtra("param_seller_id", ((Seller) item).getCompany_id());
        owner.startActivity(intent);
    }
}
