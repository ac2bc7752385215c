/*
 * Date item handler for SellerAppointActivity: it selects the clicked position's day, then makes
 * dragview visible again, since ScrollListener hides it on every scroll.
 */
package com.velmevan.todo.appointment;

import android.view.View;

import com.velmevan.todo.adapter.OnDateItemClickListener;

class DateSelectListener implements OnDateItemClickListener {
    final SellerAppointActivity activity;

    DateSelectListener(SellerAppointActivity sellerAppointActivity) {
        this.activity = sellerAppointActivity;
    }

    @Override
    public void onItemClick(int position) {
        this.activity.selectDay(position);
        this.activity.dragview.setVisibility(View.VISIBLE);
    }
}
