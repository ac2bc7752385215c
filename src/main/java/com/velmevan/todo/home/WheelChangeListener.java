package com.velmevan.todo.home;

import com.velmevan.todo.adapter.WheelChangeCallback;

/**
 * 滑轮变换监听器
 */

class WheelChangeListener implements WheelChangeCallback {
    /**
     * Routes row delete and update taps to CalendarHomeFragment with the row index.
     */
    final CalendarHomeFragment owner;

    WheelChangeListener(CalendarHomeFragment homefragment) {
        owner = homefragment;
    }

    @Override
    public void onDelete(int i) {
        owner.showDeleteOptions(i);
    }

    @Override
    public void onEdit(int i) {
        owner.showUpdateOptions(i);
    }
}
