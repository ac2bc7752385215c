/*
 * Keeps the reminder options in clocks consistent when one is toggled. Index 0 excludes all
 * others, and checking the last option opens a minute-precision date wheel for a custom time.
 * Every other change passes checkedClocks(clocks) to the adapter here; for the custom option
 * ClockDateSelectListener does that once a date is set.
 */
package com.velmevan.todo.schedule;

import com.velmevan.todo.adapter.OnClockSelectedListener;
import com.velmevan.todo.bean.Clock;
import com.velmevan.todo.widget.wheel.DateWheelDialog;
import com.velmevan.todo.widget.wheel.WheelTimeUnit;

/**
 * 选择闹钟
 */
class ClockRingSelectListener implements OnClockSelectedListener {
    final EditScheduleActivity activity;

    ClockRingSelectListener(EditScheduleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClockSelected(Clock clock) {
        // Example with five options: ring type "4" checked unchecks option 0 and opens the wheel,
        // while unchecking "4" falls through to the else branch.
        if (Integer.valueOf(clock.getRing_type()) == this.activity.clocks.size() - 1 && clock.isChecked()) {
            this.activity.clocks.get(0).setChecked(false);
            new DateWheelDialog(EditScheduleActivity.instance).setOnDateSetListener(new ClockDateSelectListener(this, clock))
                    .setMode(WheelTimeUnit.MINUTE).show();
        } else {
            // Choosing option 0 checks it and unchecks indexes 1 onward; any other index unchecks
            // option 0 and copies the tapped clock's state.
            if (Integer.valueOf(clock.getRing_type()) == 0) {
                this.activity.clocks.get(0).setChecked(true);
                for (int i = 1; i < this.activity.clocks.size(); i++) {
                    this.activity.clocks.get(i).setChecked(false);
                }
            } else {
                this.activity.clocks.get(0).setChecked(false);
                this.activity.clocks.get(Integer.valueOf(clock.getRing_type())).setChecked(clock.isChecked());
            }
            this.activity.clockAdapter.setClocks(this.activity.checkedClocks(this.activity.clocks));
        }
    }

}
