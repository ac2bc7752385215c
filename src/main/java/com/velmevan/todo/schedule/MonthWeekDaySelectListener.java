/*
 * Stores the selected weekday wheel position in monthTheWeekDay as a string, logs it and refreshes
 * the repeat description.
 */
package com.velmevan.todo.schedule;

import com.bigkoo.pickerview.listener.OnItemSelectedListener;
import com.common.lib.util.Logger;

/**
 * 月的周的天选择器监听器
 */
class MonthWeekDaySelectListener implements OnItemSelectedListener {
	final CustomRepeatActivity activity;
	
	MonthWeekDaySelectListener(CustomRepeatActivity activity) {
		this.activity = activity;
	}

	@Override
    public void onItemSelected(int position) {
        // The position is kept zero-based, unlike the day and month listeners, which add one.
        this.activity.monthTheWeekDay = String.valueOf(position);
        Logger.error("month_the_week_day", "month_the_week_day " + this.activity.monthTheWeekDay);
        this.activity.refreshDescription();
    }

}
