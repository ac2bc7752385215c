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
    public boolean onInterceptTouchEvent(MotionEvent event1) {
        switch (event1.getAction()) {
            case MotionEvent.ACTION_DOWN:
                totalDy = totalDx = 0;
                lastX = event1.getX();
                lastY = event1.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float currentX = event1.getX();
                float currentY = event1.getY();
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
        return super.onInterceptTouchEvent(event1);
    }
}
