/*
 * Applies the same rebuild as for days, but over months: repeatData is cleared and refilled from
 * every checked state, then the description is refreshed.
 */
package com.velmevan.todo.schedule;

import com.velmevan.todo.adapter.MonthAdapter;
import com.velmevan.todo.adapter.MonthCheckedListener;

/**
 * 月选择日期监听器
 */
class CustomRepeatMonthListener implements MonthCheckedListener {
    final CustomRepeatActivity activity;
    private final MonthAdapter checkedSource;

    CustomRepeatMonthListener(CustomRepeatActivity activity, MonthAdapter checkedSource) {
        this.activity = activity;
        this.checkedSource = checkedSource;
    }

    @Override
    public void onItemChecked(int position) {
        this.activity.repeatData.clear();
        boolean[] checked = this.checkedSource.getCheckedStates();
        for (int i = 0; i < checked.length; i++) {
            if (checked[i]) {
                // Indexes are zero-based and months one-based, so checked index 11 adds "12".
                this.activity.repeatData.add(String.valueOf(i + 1));
            }
        }
        this.activity.refreshDescription();

    }

}
