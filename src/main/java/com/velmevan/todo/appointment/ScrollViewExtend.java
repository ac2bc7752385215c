/*
 * ScrollView that takes over a touch gesture only when the gesture has moved at least as far
 * vertically as horizontally. Mostly sideways drags stay with child views such as horizontal
 * lists.
 */
package com.velmevan.todo.appointment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class ScrollViewExtend extends ScrollView {
    private float lastX;
    private float lastY;
    private float totalDy;
    private float totalDx;
    public ScrollViewExtend(Context context ,AttributeSet attrs) {
        super(context ,attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new gesture clears the totals, so only this gesture's movement counts.
                totalDy = totalDx = 0;
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float currentX = event.getX();
                float currentY = event.getY();
                // Distances add up as absolute values, so moving back and forth counts in full.
                // For example, moves of +20 and -20 on x give totalDx 40.
                totalDx += Math.abs(currentX - lastX);
                totalDy += Math.abs(currentY - lastY);
                lastX = currentX;
                lastY = currentY;
                // just allow vertical scroll.
                if (totalDx > totalDy) {
                    return false;
                }
                break;
            default:
                break;
        }
        // Vertical or equal movement falls through to ScrollView's own decision on whether to
        // intercept.
        return super.onInterceptTouchEvent(event);
    }
}
