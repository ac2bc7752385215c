package com.velmevan.todo.home;

import com.velmevan.todo.adapter.WheelChangeCallback;

/**
 * 滑轮变换监听器
 */

class WheelChangeListener implements WheelChangeCallback {
    /**
     * Routes row delete and update taps to HomeFragment2 with the row index.
     */
    final HomeFragment2 owner;

    WheelChangeListener(HomeFragment2 homefragment) {
        owner = homefragment;
    }

    @Override
    public void onDeleteClick(int i) {
        owner.showDeleteOptions(i);
    }

    @Override
    public void onUpdateClick(int i) {
        owner.showUpdateOptions(i);
    }
}
