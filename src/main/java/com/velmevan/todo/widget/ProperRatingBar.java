/*
 * The constructor builds five star TextViews tagged 1 to 5. setRating clamps the value and
 * recolors every star, and a tap on a star goes through setRating before the listener hears of it.
 */
package com.velmevan.todo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of five stars showing a whole-number rating (0-5). With a listener set, tapping star N
 * sets the rating to N and tells the listener.
 */
public class ProperRatingBar extends LinearLayout {
    public static final int MAX = 5;
    private static final int ON = 0xFFFFA000;
    private static final int OFF = 0xFFCCCCCC;

    private int rating;
    private RatingListener listener;

    public ProperRatingBar(Context context) {
        this(context, null);
    }

    public ProperRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < MAX; i++) {
            TextView star = new TextView(context);
            star.setText("★");
            star.setGravity(Gravity.CENTER);
            // The tag is the rating that a tap on this star sets.
            star.setTag(i + 1);
            star.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a listener, taps change nothing, so the bar only displays a rating
                    // until setListener is called.
                    if (listener != null) {
                        setRating((Integer) v.getTag());
                        listener.onRatingChanged(ProperRatingBar.this);
                    }
                }
            });
            addView(star);
        }
        setRating(0);
    }

    public int getRating() {
        return rating;
    }

    public void setRating(int rating) {
        // Out-of-range values are clamped: 7 becomes 5 and -2 becomes 0. With rating 3, stars 0 to
        // 2 get ON and stars 3 and 4 get OFF.
        this.rating = Math.max(0, Math.min(MAX, rating));
        for (int i = 0; i < MAX; i++) {
            ((TextView) getChildAt(i)).setTextColor(i < this.rating ? ON : OFF);
        }
    }

    public void setListener(RatingListener listener) {
        this.listener = listener;
    }
}
