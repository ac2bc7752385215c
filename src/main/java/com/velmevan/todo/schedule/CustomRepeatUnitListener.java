/*
 * Switches the custom repeat editor between day, week, month and year units. Both unit labels show
 * the chosen name, the frequency text is cleared, the matching mode is shown and repeatType is
 * set, then the description is refreshed.
 */
package com.velmevan.todo.schedule;

import com.bigkoo.pickerview.listener.OnItemSelectedListener;

import java.util.ArrayList;

/**
 * 重复单位选择监听器
 */
class CustomRepeatUnitListener implements OnItemSelectedListener {
    final CustomRepeatActivity activity;
    private final ArrayList unitList;

    CustomRepeatUnitListener(CustomRepeatActivity activity, ArrayList unitList) {
        this.activity = activity;
        this.unitList = unitList;
    }

    @Override
    public void onItemSelected(int position) {
        this.activity.repeatNameUnit.setText((CharSequence) this.unitList.get(position)); // 选择日历的时候设置
                                                                                    // 那个标题以哪个单位
        this.activity.repeatSequenceUnit.setText((CharSequence) this.unitList.get(position)); // 选择序别单位
        this.activity.sequenceNumber.setText(""); // 频率等字段置为空
        // Positions map to repeat types: 0 to "5", 1 to "6", 2 to "7", 3 to "8"; for example,
        // position 2 shows month mode and stores "7". Any other position keeps the current mode
        // and type but still clears the frequency.
        switch (position) {
        case 0: // 日
            this.activity.showDayMode("天");
            this.activity.repeatType = "5";
            break;
        case 1: // 周
            this.activity.showWeekMode("周");
            this.activity.repeatType = "6";
            break;
        case 2: // 月
            this.activity.showMonthMode("月");
            this.activity.repeatType = "7";
            break;
        case 3: // 年
            this.activity.showYearMode("年");
            this.activity.repeatType = "8";
            break;
        default:
            break;
        }
        this.activity.refreshDescription();

    }

}
