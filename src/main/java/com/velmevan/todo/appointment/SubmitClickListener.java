package com.velmevan.todo.appointment;

import android.view.View;

/**
 * Attached to submit_btn; it sends the rating and comment.
 */
class SubmitClickListener implements View.OnClickListener {
    final RatingPopup popup;

    SubmitClickListener(RatingPopup ratingPopup) {
        this.popup = ratingPopup;
    }

    @Override
    public void onClick(View v) {
        this.popup.activity.submitComment();
    }
}
