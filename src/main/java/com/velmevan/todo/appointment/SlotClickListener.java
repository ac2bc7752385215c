package com.velmevan.todo.appointment;

import android.view.View;

import com.velmevan.todo.adapter.SlotSelectListener;

/**
 * A tap on a free slot of the grid: moves the one-hour box over that employee and hour and shows
 * it.
 */
class SlotClickListener implements SlotSelectListener {
    final SellerAppointActivity activity;

    SlotClickListener(SellerAppointActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position) {
        // The box is positioned before it is shown, so it never appears at its previous slot.
        activity.positionDragView(position);
        activity.dragview.setVisibility(View.VISIBLE);
    }
}
