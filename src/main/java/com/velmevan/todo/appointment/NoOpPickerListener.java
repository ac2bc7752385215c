package com.velmevan.todo.appointment;

import com.velmevan.todo.week.WeekPickerListener;

/**
 * Week picker listener whose every callback is empty.
 */
class NoOpPickerListener implements WeekPickerListener {
    final SellerAppointActivity activity;

    NoOpPickerListener(SellerAppointActivity sellerAppointActivity) {
        this.activity = sellerAppointActivity;
    }

    @Override
    public void onDateClick(int year, int month, int day) {
    }

    @Override
    public void onDateChanged(int year, int month, int day) {
    }

    @Override
    public void onDateClick(int year, int month, int day, int position) {
    }
}
