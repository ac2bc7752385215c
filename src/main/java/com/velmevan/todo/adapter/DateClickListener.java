/*
 * Reports a tap on a date row to the adapter's listener with the position captured at bind time.
 * Does nothing if no listener is set.
 */
package com.velmevan.todo.adapter;

import android.view.View;

class DateClickListener implements View.OnClickListener {

    final DateAdapter adapter;
    private final int position;

    DateClickListener(DateAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (this.adapter.listener != null) {
            this.adapter.listener.onItemClick(this.position);
        }
    }
}
