/*
 * Gives SellerAppointActivity an OnDragViewListener that accepts top, middle and bottom drag
 * events with their edge positions and move amounts, and changes no state in response.
 */
package com.velmevan.todo.appointment;

import com.velmevan.todo.week.OnDragViewListener;

/**
 * Drag view listener whose every callback is empty.
 */
class NoOpDragListener implements OnDragViewListener {
    final SellerAppointActivity activity;

    NoOpDragListener(SellerAppointActivity sellerAppointActivity) {
        this.activity = sellerAppointActivity;
    }

    @Override
    public void onTopDrag(int left, int top, int move) {
    }

    @Override
    public void onDrag(int left, int top, int bottom, int move) {
    }

    @Override
    public void onBottomDrag(int left, int bottom, int move) {
    }
}
