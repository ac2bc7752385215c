package com.velmevan.todo.appointment;

import android.view.View;
import android.widget.AdapterView;

/**
 * List click handler that only logs the position. It opens nothing.
 */
class SellerDetailItemLogListener implements AdapterView.OnItemClickListener {

    final SellerDetailActivity activity;

    SellerDetailItemLogListener(SellerDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The logged text is "onItemClick" followed by the position, for example "onItemClick3".
        activity.appendTimestamp("onItemClick" + position);
    }
}
