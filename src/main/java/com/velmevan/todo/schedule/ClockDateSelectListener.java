/*
 * Takes the date and time chosen for the custom reminder and stores it on the last clock option.
 * It then restores the tapped clock's checked state and refreshes the shown reminders.
 */
package com.velmevan.todo.schedule;

import com.common.lib.util.DateUtils;
import com.velmevan.todo.bean.Clock;
import com.velmevan.todo.widget.wheel.DateWheelDialog;
import com.velmevan.todo.widget.wheel.OnDateSetListener;

import java.util.Calendar;

/**
 * 日历事件监听器
 */
class ClockDateSelectListener implements OnDateSetListener {
    final ClockRingSelectListener clockSelect;
    private final Clock clock;

    ClockDateSelectListener(ClockRingSelectListener clockSelect, Clock clock) {
        this.clockSelect = clockSelect;
        this.clock = clock;
    }

    @Override
    public void onDateSet(DateWheelDialog wheel, long millseconds, Calendar calendar) {
        wheel.dismiss();
        // The custom value always goes to the last entry of clocks, the option that
        // ClockRingSelectListener opens this wheel for, formatted as yyyy-MM-dd HH:mm.
        this.clockSelect.activity.clocks.get(this.clockSelect.activity.clocks.size() - 1)
                .setDiy_ring_type_value(DateUtils.formatMillis(millseconds, "yyyy-MM-dd HH:mm")); // 自定义的时间
        // ring_type is parsed as an index into clocks, so it must be a numeric string within
        // range.
        this.clockSelect.activity.clocks.get(Integer.valueOf(this.clock.getRing_type()))
                .setChecked(this.clock.isChecked());
        this.clockSelect.activity.clockAdapter
                .setClocks(this.clockSelect.activity.checkedClocks(this.clockSelect.activity.clocks));
    }

}
