/*
 * Callback interface that passes a selected Clock to its implementer.
 */
package com.velmevan.todo.adapter;

import com.velmevan.todo.bean.Clock;

public interface OnClockSelectedListener {
    void onClockSelected(Clock clock);
}
