package com.velmevan.todo.home;

import com.velmevan.todo.adapter.OnScheduleActionListener;

/**
 * 滑轮变换监听器
 */

class WheelChangeListener implements OnScheduleActionListener {
    /**
     * Routes row delete and update taps to HomeFragment2 with the row index.
     */
    final HomeFragment2 owner;

    WheelChangeListener(HomeFragment2 homefragment) {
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
