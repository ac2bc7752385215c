package com.velmevan.todo.appointment;

import android.view.View;

/**
 * Attached to consult_btn; it only dismisses the popup.
 */
class CloseClickListener implements View.OnClickListener {
    final RatingPopup popup;

    CloseClickListener(RatingPopup ratingPopup) {
        this.popup = ratingPopup;
    }

    @Override
    public void onClick(View v) {
        this.popup.dismiss();
    }
}
