/*
 * When this box becomes checked, it sets the paired box to the opposite state and switches to the
 * detail tab; unchecking it only flips the pair.
 */
package com.velmevan.todo.schedule;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.velmevan.todo.R;

/**
 * Same pairing as ScheduleDetailCheckListener, but shows the detail tab.
 */
class DetailCheckChangeListener implements CompoundButton.OnCheckedChangeListener {
	final ScheduleDetailActivity activity;
	private final CheckBox checkBox;

	DetailCheckChangeListener(ScheduleDetailActivity activity, CheckBox checkBox) {
		this.activity = activity;
		this.checkBox = checkBox;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Keeps the two boxes in opposite states.
		checkBox.setChecked(!isChecked);
		if (isChecked) {
			activity.switchTab(R.id.detail_content_radio);
		}
	}
}
