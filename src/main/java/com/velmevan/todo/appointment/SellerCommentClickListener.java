package com.velmevan.todo.appointment;

import android.view.View;
import android.widget.AdapterView;

/**
 * Click handler of the seller's comment list. It opens nothing.
 */
class SellerCommentClickListener implements AdapterView.OnItemClickListener {

    final SellerDetailActivity activity;

    SellerCommentClickListener(SellerDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Only the position is read; parent, view and id are ignored, and no screen is started here.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The text built here, "onItemClick" followed by the position, is not used.
        activity.appendTimestamp("onItemClick" + position);
    }
}
