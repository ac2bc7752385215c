/*
 * Keeps SellerAppointActivity's date headers aligned with its scrolling grid. Each scroll adds dy
 * to topOffset, hides dragview, and scrolls rowDateRlv horizontally and columnDateRlv vertically
 * by the same deltas.
 */
package com.velmevan.todo.appointment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class ScrollListener extends RecyclerView.OnScrollListener {
    final SellerAppointActivity activity;

    ScrollListener(SellerAppointActivity sellerAppointActivity) {
        this.activity = sellerAppointActivity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        switch (newState) {
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        this.activity.topOffset = this.activity.topOffset + dy;
        this.activity.dragview.setVisibility(View.GONE);
        this.activity.rowDateRlv.scrollBy(dx, 0);
        this.activity.columnDateRlv.scrollBy(0, dy);
    }
}
