/*
 * Builds the two-column seller filter popup and hands its list views and adapters to the list
 * screen. The click listeners and SellerListCallback later read them through the activity. The
 * left list holds categories, and the right list holds the options of the selected category.
 */
package com.velmevan.todo.appointment;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.common.lib.widget.CustomPopup;
import com.velmevan.todo.R;
import com.velmevan.todo.adapter.OrderTypeAdapter;
import com.velmevan.todo.adapter.SortMenuAdapter;

class SellerFilterPopupWindow extends CustomPopup {
    final SellerListActivity activity;

    SellerFilterPopupWindow(SellerListActivity activity, Activity context, int width, int height) {
        super(context, width, height);
        this.activity = activity;
    }

    @Override
    public View createContentView() {
        View contentView = LayoutInflater.from(activity.context).inflate(R.layout.pop_pick_seller, null);
        activity.categoryMenuList = (ListView) contentView.findViewById(R.id.crazy_menu_list);
        activity.sortMenuList = (ListView) contentView.findViewById(R.id.crazy_sub_menu_list);
        // New adapters are created each time the content is built, replacing any the activity held
        // before.
        activity.sortAdapter = new OrderTypeAdapter(activity.context);
        activity.categoryAdapter = new SortMenuAdapter(activity.context);
        activity.categoryMenuList.setAdapter(activity.categoryAdapter);
        activity.categoryMenuList.setSelection(0);
        // Row 0, the company-type category, starts out marked as selected.
        activity.categoryAdapter.setSelectedPosition(0);
        activity.sortMenuList.setAdapter(activity.sortAdapter);
        activity.categoryMenuList.setOnItemClickListener(new SellerFilterCategoryClickListener(this));
        activity.sortMenuList.setOnItemClickListener(new SellerFilterOptionClickListener(this));
        return contentView;
    }
}
