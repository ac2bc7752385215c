/*
 * Callback that ClockClickListener invokes with a ring type and the single flag.
 */
package com.velmevan.todo.adapter;

public interface OnClockSwitchListener {
    void onRingChanged(int ringType, boolean single);
}
