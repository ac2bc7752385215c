/*
 * Finishes the custom-reminder flow that ClockSelectListener starts. Once a time is picked, it
 * stores the time as "yyyy-MM-dd HH:mm" text on the last clock, checks the tapped clock and
 * refreshes the adapter with the checked clocks.
 */
package com.velmevan.todo.schedule;

import com.common.lib.util.DateUtils;
import com.velmevan.todo.bean.Clock;
import com.velmevan.todo.widget.wheel.DateWheelDialog;
import com.velmevan.todo.widget.wheel.OnDateSetListener;

import java.util.Calendar;

class ClockTimeSelectedCallback implements OnDateSetListener {
	private final Clock clock;
	final ClockSelectListener parent;

	ClockTimeSelectedCallback(ClockSelectListener parent, Clock clock) {
		this.parent = parent;
		this.clock = clock;
	}

	@Override
	public void onDateSet(DateWheelDialog dialog, long millis, Calendar calendar) {
		dialog.dismiss();
		Clock diyClock = parent.activity.clocks.get(parent.activity.clocks.size() - 1);
		diyClock.setDiy_ring_type_value(DateUtils.formatMillis(millis,
				"yyyy-MM-dd HH:mm"));
		// This callback is only created for the custom entry, so this index is the last one as
		// well.
		parent.activity.clocks.get(Integer.valueOf(clock.getRing_type())).setChecked(
				clock.isChecked());
		parent.activity.clockAdapter.setClocks(parent.activity.filterCheckedClocks(parent.activity.clocks));
	}
}
