/*
 * On any day check change, repeatData is rebuilt from all of the adapter's checked states rather
 * than from the tapped position alone. The description is refreshed afterwards.
 */
package com.velmevan.todo.schedule;

import com.velmevan.todo.adapter.DayCheckedListener;
import com.velmevan.todo.adapter.DayOfMonthAdapter;

/**
 * 日选择日期监听器
 */
class CustomRepeatDayOfMonthListener implements DayCheckedListener {
    final CustomRepeatActivity activity;
    private final DayOfMonthAdapter checkedSource;

    CustomRepeatDayOfMonthListener(CustomRepeatActivity activity, DayOfMonthAdapter checkedSource) {
        this.activity = activity;
        this.checkedSource = checkedSource;
    }

    @Override
    public void onItemChecked(int position) {
        this.activity.repeatData.clear();
        boolean[] checked = this.checkedSource.getCheckedStates();
        for (int i = 0; i < checked.length; i++) {
            if (checked[i]) {
                // Index i stands for day i + 1, so checked states at 0 and 14 give "1" and "15".
                this.activity.repeatData.add(String.valueOf(i + 1));
            }
        }
        this.activity.refreshDescription();
    }

}
