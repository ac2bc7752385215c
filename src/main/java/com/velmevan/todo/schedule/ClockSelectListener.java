/*
 * Handles a tap on a reminder option by keeping the checked flags in the activity's clocks list
 * consistent. Ring type doubles as the list index: entry 0 clears every other entry, and any other
 * preset unchecks entry 0. The adapter is then refreshed with only the checked clocks.
 */
package com.velmevan.todo.schedule;

import com.velmevan.todo.adapter.OnClockSelectedListener;
import com.velmevan.todo.bean.Clock;
import com.velmevan.todo.widget.wheel.DateWheelDialog;
import com.velmevan.todo.widget.wheel.WheelTimeUnit;

class ClockSelectListener implements OnClockSelectedListener {
	final ScheduleDetailActivity activity;
	ClockSelectListener(ScheduleDetailActivity sda) {
		activity = sda;
	}

	@Override
	public void onClockSelected(Clock clock) {
		activity.isClockChanged = true;

		// Ring type equal to the last index, while checked, is the custom entry; with 6 clocks
		// that is type 5. Its adapter refresh happens later, in the date callback.
		if (Integer.valueOf(clock.getRing_type()) == activity.clocks.size() - 1
				&& clock.isChecked()) {
			// 自定义
			activity.clocks.get(0).setChecked(false);
			new DateWheelDialog(activity).setOnDateSetListener(
					new ClockTimeSelectedCallback(this, clock))
					.setMode(WheelTimeUnit.MINUTE).show();
		} else {
			// 预设
			if (Integer.valueOf(clock.getRing_type()) == 0) {
				// 不提醒
				activity.clocks.get(0).setChecked(true);
				for (int i = 1; i < activity.clocks.size(); i++) {
					activity.clocks.get(i).setChecked(false);
				}
			} else {
				activity.clocks.get(0).setChecked(false);
				activity.clocks.get(Integer.valueOf(clock.getRing_type()))
						.setChecked(clock.isChecked());
			}
			activity.clockAdapter.setClocks(activity.filterCheckedClocks(activity.clocks));
		}
	}
}
