/*
 * Keeps the reminder choices consistent when one is toggled. A clock's ring_type, parsed as an
 * integer, is its index in the activity's clocks list, where index 0 is the no-reminder entry and
 * the last index is the custom one. Choosing index 0 clears every other entry; any other change
 * clears index 0 and copies the clock's checked state.
 */
package com.velmevan.todo.schedule;

import com.velmevan.todo.adapter.OnClockSelectedListener;
import com.velmevan.todo.bean.Clock;
import com.velmevan.todo.widget.wheel.DateWheelDialog;
import com.velmevan.todo.widget.wheel.WheelTimeUnit;

class CreateScheduleClockSelectListener implements OnClockSelectedListener {
    final CreateScheduleActivity activity;

    CreateScheduleClockSelectListener(CreateScheduleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClockSelected(Clock clock) {
        // 选中自定义提醒时选择时间
        if (Integer.valueOf(clock.getRing_type()) == activity.clocks.size() - 1 && clock.isChecked()) {
            activity.clocks.get(0).setChecked(false);
            DateWheelDialog dateWheelDialog = new DateWheelDialog(CreateScheduleActivity.instance);
            dateWheelDialog.setOnDateSetListener(new ClockWheelCallback(this, clock)).setMode(WheelTimeUnit.MINUTE).show();
        }
        // 选择不选提醒
        else if (Integer.valueOf(clock.getRing_type()) == 0) {
            activity.clocks.get(0).setChecked(true);
            for (int i = 1; i < activity.clocks.size(); i++) {
                activity.clocks.get(i).setChecked(false);
            }
            activity.clockAdapter.setClocks(activity.filterChecked(activity.clocks));
        } else {
            activity.clocks.get(0).setChecked(false);
            activity.clocks.get(Integer.valueOf(clock.getRing_type())).setChecked(clock.isChecked());
            activity.clockAdapter.setClocks(activity.filterChecked(activity.clocks));
        }
    }
}
