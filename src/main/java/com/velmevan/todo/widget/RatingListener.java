package com.velmevan.todo.widget;

/**
 * Told when the user picks a new rating on a ProperRatingBar.
 */
public interface RatingListener {
    /**
     * Called only after a tap has set the rating, never from setRating.
     */
    void onRatingChanged(ProperRatingBar bar);
}
