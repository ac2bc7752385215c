package com.velmevan.todo.schedule;

import android.view.View;

import com.velmevan.todo.widget.RepeatSwitchListener;

/**
 * 年/周切换监听器
 */
class CustomRepeatSwitchListener implements RepeatSwitchListener {

    final CustomRepeatActivity activity;
    
    CustomRepeatSwitchListener(CustomRepeatActivity activity) {
		this.activity = activity;
	}

	@Override
    public void onToggle(boolean byWeek) {
        this.activity.repeatNameWheel.setVisibility(View.GONE);
        this.activity.repeatSeqWheel.setVisibility(View.GONE);
        // By week ("1") only the year's week selector stays visible; otherwise ("0") all
        // three are hidden.
        this.activity.repeatYearWeekSelector.setVisibility(byWeek ? View.VISIBLE : View.GONE);
        this.activity.repeatDataType = byWeek ? "1" : "0";
    }

}
