/*
 * Supplies one OrderListFragment per order-list tab, giving each a new fragment with an
 * order_state argument chosen by tab position. Tab count and titles come from
 * OrderListActivity.TAB_TITLES. FragmentPagerAdapter keeps the fragments it has created, so
 * getItem normally runs once per position.
 */
package com.velmevan.todo.appointment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class OrderListPagerAdapter extends FragmentPagerAdapter {
    final OrderListActivity activity;

    public OrderListPagerAdapter(OrderListActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return OrderListActivity.TAB_TITLES.length;
    }

    @Override
    public Fragment getItem(int position) {
        // Still null when each case checks it, so each call builds a new fragment; a position
        // above 3 returns null.
        Fragment fragment = null;

        Bundle args = new Bundle();
        switch (position) {
            case 0:
                if (fragment == null) {
                    args.putString("order_state", "1");
                    fragment = new OrderListFragment();
                    fragment.setArguments(args);
                }
                break;
            case 1:
                if (fragment == null) {
                    args.putString("order_state", "2");
                    fragment = new OrderListFragment();
                    fragment.setArguments(args);
                }
                break;
            case 2:
                if (fragment == null) {
                    args.putString("order_state", "4");
                    fragment = new OrderListFragment();
                    fragment.setArguments(args);
                }
                break;
            case 3:
                if (fragment == null) {
                    // The last tab sends an empty order state, while the others send 1, 2 and 4.
                    args.putString("order_state", "");
                    fragment = new OrderListFragment();
                    fragment.setArguments(args);
                }
                break;
        }

        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The modulo keeps the index inside TAB_TITLES even for a position beyond the count.
        return OrderListActivity.TAB_TITLES[position % OrderListActivity.TAB_TITLES.length];
    }
}
