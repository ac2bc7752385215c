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
    public void onToggle(boolean isYear) {
        this.activity.repeatNameWheel.setVisibility(View.GONE);
        this.activity.repeatSeqWheel.setVisibility(View.GONE);
        // In year mode ("1") only the year and week selector stays visible; otherwise ("0") all
        // three are hidden.
        this.activity.repeatYearWeekSelector.setVisibility(isYear ? View.VISIBLE : View.GONE);
        this.activity.repeatDataType = isYear ? "1" : "0";
    }

}
