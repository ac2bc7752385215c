package com.velmevan.todo.home;

import com.velmevan.todo.adapter.OnScheduleActionListener;

/**
 * 日程行的删除和编辑监听器
 */

class ScheduleActionListener implements OnScheduleActionListener {
    /**
     * Routes row delete and update taps to CalendarHomeFragment with the row index.
     */
    final CalendarHomeFragment owner;

    ScheduleActionListener(CalendarHomeFragment homefragment) {
        owner = homefragment;
    }

    @Override
    public void onDelete(int position) {
        owner.showDeleteOptions(position);
    }

    @Override
    public void onEdit(int position) {
        owner.showUpdateOptions(position);
    }
}
