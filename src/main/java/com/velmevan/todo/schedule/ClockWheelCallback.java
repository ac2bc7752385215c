/*
 * Completes a custom reminder once a time is picked on the wheel. It closes the dialog, writes the
 * time as yyyy-MM-dd HH:mm onto the last clock in the activity's list, then refreshes the adapter
 * with the checked clocks.
 */
package com.velmevan.todo.schedule;

import com.common.lib.util.DateUtils;
import com.velmevan.todo.bean.Clock;
import com.velmevan.todo.widget.wheel.DateWheelDialog;
import com.velmevan.todo.widget.wheel.OnDateSetListener;

import java.util.Calendar;

class ClockWheelCallback implements OnDateSetListener {
    final CreateScheduleClockSelectListener parent;
    private final Clock clock;

    ClockWheelCallback(CreateScheduleClockSelectListener listener, Clock clock) {
        parent = listener;
        this.clock = clock;
    }

    @Override
    public void onDateSet(DateWheelDialog dialog, long selectedMillis, Calendar selectedCal) {
        dialog.dismiss();
        parent.activity.clocks.get(parent.activity.clocks.size() - 1).setDiy_ring_type_value(
                DateUtils.formatMillis(selectedMillis, "yyyy-MM-dd HH:mm")
        );
        // ring_type, parsed as an integer, is the clock's index in clocks.
        parent.activity.clocks.get(Integer.valueOf(clock.getRing_type())).setChecked(clock.isChecked());
        parent.activity.clockAdapter.setClocks(parent.activity.filterChecked(parent.activity.clocks));
    }

}
