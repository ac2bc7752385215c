/*
 * Pairs two check boxes like tabs. Checking this one unchecks the other and switches to the
 * discuss_content_radio tab; unchecking it checks the other.
 */
package com.velmevan.todo.schedule;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.velmevan.todo.R;

class ScheduleDetailCheckListener implements CompoundButton.OnCheckedChangeListener {
	final ScheduleDetailActivity activity;
	private final CheckBox checkBox;
	ScheduleDetailCheckListener(ScheduleDetailActivity activity, CheckBox checkBox) {
		this.activity = activity;
		this.checkBox = checkBox;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		checkBox.setChecked(!isChecked);
		if (isChecked) {
			activity.switchTab(R.id.discuss_content_radio);
		}
	}
}
