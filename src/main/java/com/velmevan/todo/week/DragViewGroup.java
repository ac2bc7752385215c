/*
 * Measures as a RelativeLayout, then takes its first child's measured width or height on each axis
 * whose spec is AT_MOST (wrap_content), keeping the spec size on the other axis. With no children
 * it measures 0 by 0. When neither axis is AT_MOST, the size from super.onMeasure stands.
 */
package com.velmevan.todo.week;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * 自适应指定view的子view
 */
public class DragViewGroup extends RelativeLayout {

    public DragViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DragViewGroup(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        final int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        final int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        final int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int measureWidth = 0;
        int measureHeight = 0;
        int count = getChildCount();
        // Remeasures every child with this layout's specs, so the first child's measured size is
        // current before it is read.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        if (count == 0) {
            setMeasuredDimension(0, 0);
        } else {
            if (widthMode == MeasureSpec.AT_MOST
                    && heightMode == MeasureSpec.AT_MOST) {// 如果宽度和高度都是包裹孩子的大小
                final View child = getChildAt(0);
                measureWidth = child.getMeasuredWidth();
                measureHeight = child.getMeasuredHeight();
                setMeasuredDimension(measureWidth, measureHeight);

            } else if (widthMode == MeasureSpec.AT_MOST) {// 如果宽度是包裹孩子的大小
                // For example, width AT_MOST, height EXACTLY 500 and a child 300 wide give a size
                // of 300 by 500.
                final View child = getChildAt(0);
                measureWidth = child.getMeasuredWidth();
                measureHeight = heightSize;
                setMeasuredDimension(measureWidth, measureHeight);

            } else if (heightMode == MeasureSpec.AT_MOST) {// 如果高度是包裹孩子的大小
                final View child = getChildAt(0);
                measureWidth = widthSize;
                measureHeight = child.getMeasuredHeight();
                setMeasuredDimension(measureWidth, measureHeight);
            }
        }
    }
}
