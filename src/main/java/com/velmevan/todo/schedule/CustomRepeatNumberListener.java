/*
 * Reads the number under the selected wheel position, shows it in sequenceNumber, keeps it as
 * rateText and refreshes the description.
 */
package com.velmevan.todo.schedule;

import com.bigkoo.pickerview.adapter.NumericWheelAdapter;
import com.bigkoo.pickerview.listener.OnItemSelectedListener;

/**
 * 自定义重复频率选择监听器
 */
class CustomRepeatNumberListener implements OnItemSelectedListener {
    final CustomRepeatActivity activity;
    private final NumericWheelAdapter numberAdapter;

    CustomRepeatNumberListener(CustomRepeatActivity activity, NumericWheelAdapter numberAdapter) {
        this.activity = activity;
        this.numberAdapter = numberAdapter;
    }

    @Override
    public void onItemSelected(int position) {
        // getItem maps the wheel position to its value, so the value, not the position, is what
        // gets stored.
        int sequence = (Integer) this.numberAdapter.getItem(position);
        this.activity.sequenceNumber.setText(String.valueOf(sequence));
        this.activity.rateText = String.valueOf(sequence);
        this.activity.refreshDescription();
    }

}
