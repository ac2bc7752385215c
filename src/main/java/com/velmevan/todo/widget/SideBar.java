/*
 * onTouchEvent maps the finger's y to an index into LETTERS. When the index changes, it tells the
 * listener, shows the letter in the overlay TextView and stores the index in chosen, which onDraw
 * uses to color that letter. Lifting the finger or a cancel clears chosen and hides the overlay.
 */
package com.velmevan.todo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * Vertical strip of the letters A-Z and "#". Touching or sliding over it reports the letter under
 * the finger and shows it in the overlay TextView until the finger lifts.
 */
public class SideBar extends View {
    public static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private SideBarListener listener;
    private TextView textView;
    /**
     * -1 means no letter is under the finger; any other value is an index into LETTERS.
     */
    private int chosen = -1;
    private final Paint paint = new Paint();

    public SideBar(Context context) {
        super(context);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTextView(TextView textView) {
        this.textView = textView;
    }

    public void setOnTouchingLetterChangedListener(SideBarListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        int width = getWidth();
        // Each letter gets an equal band. With a height of 540 the band is 20 and the text size
        // 14, and letter i's baseline is at 20 × (i + 1) − 4.
        float singleHeight = (float) height / LETTERS.length;
        paint.setAntiAlias(true);
        paint.setTextSize(Math.max(10f, singleHeight * 0.7f));
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == chosen ? Color.BLUE : Color.DKGRAY);
            float x = width / 2f - paint.measureText(LETTERS[i]) / 2f;
            canvas.drawText(LETTERS[i], x, singleHeight * (i + 1) - singleHeight * 0.2f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With height 540, y = 100 gives 100 / 540 × 27 = 5, the sixth letter. A y far enough
        // outside the view gives an index outside 0 to 26, which is ignored below.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            chosen = -1;
            if (textView != null) {
                textView.setVisibility(View.INVISIBLE);
            }
            invalidate();
            return true;
        }
        // Only a change of letter is reported, so sliding within one band calls the listener once.
        if (index != chosen && index >= 0 && index < LETTERS.length) {
            if (listener != null) {
                listener.onTouchingLetterChanged(LETTERS[index]);
            }
            if (textView != null) {
                textView.setText(LETTERS[index]);
                textView.setVisibility(View.VISIBLE);
            }
            chosen = index;
            invalidate();
        }
        return true;
    }
}
