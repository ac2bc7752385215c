/*
 * Opens SellerListActivity for the tapped category in HomeFragment's grid.
 */
package com.velmevan.todo.home;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.velmevan.todo.appointment.SellerListActivity;
import com.velmevan.todo.bean.Category;

/**
 * 点击分类：打开该分类的商家列表，带上当前位置。
 */
class SellerCategoryClickListener implements AdapterView.OnItemClickListener {
    final HomeFragment owner;

    SellerCategoryClickListener(HomeFragment homeFragment) {
        owner = homeFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The cast assumes the grid adapter yields Category items.
        Category category = (Category) parent.getItemAtPosition(position);
        // Started from the fragment, which must be attached for getActivity to give a context.
        Intent intent = new Intent(owner.getActivity(), SellerListActivity.class);
        intent.putExtra("param_type", category.getCompany_type());
        intent.putExtra("param_title", category.getTitle());
        // The address is read from HomeFragment at tap time, not when the listener was built.
        intent.putExtra("param_address", owner.address);
        owner.startActivity(intent);
    }
}
