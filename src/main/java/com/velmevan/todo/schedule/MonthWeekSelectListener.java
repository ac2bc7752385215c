/*
 * Stores the selected week wheel position, zero-based, in monthTheWeek as a string, logs it and
 * refreshes the repeat description.
 */
package com.velmevan.todo.schedule;

import com.bigkoo.pickerview.listener.OnItemSelectedListener;
import com.common.lib.util.Logger;

/**
 * 月的周选择监听器
 */
class MonthWeekSelectListener implements OnItemSelectedListener {
    final CustomRepeatActivity activity;

    MonthWeekSelectListener(CustomRepeatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(int position) {
        this.activity.monthTheWeek = String.valueOf(position);
        Logger.error("month_the_week", "month_the_week " + this.activity.monthTheWeek);
        this.activity.refreshDescription();
    }

}
