/*
 * Handles a tap on a clock row's button. It first reports that clock's ring type and the single
 * flag to the adapter's listener, then removes the row unless it was the only clock when the row
 * was bound.
 */
package com.velmevan.todo.adapter;

import android.view.View;

class ClockClickListener implements View.OnClickListener {
    final ClockAdapter adapter;
    private final int position;
    private final boolean single;

    ClockClickListener(ClockAdapter adapter, int position, boolean single) {
        this.adapter = adapter;
        this.position = position;
        this.single = single;
    }

    @Override
    public void onClick(View view) {
        // The ring type is read before removal. Removing first would shift the list, so the read
        // would hit the wrong clock or run past the end.
        if (this.adapter.listener != null) {
            this.adapter.listener.onRingChanged(Integer
                            .valueOf(this.adapter.clocks.get(this.position).getRing_type()),
                    this.single);
        }

        if (!this.single)
            this.adapter.removeClock(this.position);
    }
}
