/*
 * Copies the rating bar's current value into the owning OrderStateActivity's commentRank each time
 * the rating changes, so the activity holds the rank last chosen in the popup.
 */
package com.velmevan.todo.appointment;

import com.velmevan.todo.widget.ProperRatingBar;
import com.velmevan.todo.widget.RatingListener;

class RatingChangeListener implements RatingListener {
    private final ProperRatingBar ratingBar;
    final RatingPopup popup;

    RatingChangeListener(RatingPopup ratingPopup, ProperRatingBar ratingBar) {
        this.popup = ratingPopup;
        this.ratingBar = ratingBar;
    }

    @Override
    public void onRatingChanged(ProperRatingBar properRatingBar) {
        this.popup.activity.commentRank = this.ratingBar.getRating();
    }
}
