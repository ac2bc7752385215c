/*
 * Lets its children be dragged through a ViewDragHelper whose callback allows free movement.
 */
package com.velmevan.todo.week;

import android.content.Context;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class DragmoveView extends LinearLayout {
	private ViewDragHelper dragHelper = ViewDragHelper.create(this, 1.0F, new DragViewCallback(this));

	public DragmoveView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		final int action = MotionEventCompat.getActionMasked(ev);
		if (action == MotionEvent.ACTION_CANCEL
				|| action == MotionEvent.ACTION_UP) {
			// A finished or cancelled gesture ends any drag and is not intercepted.
			dragHelper.cancel();
			return false;
		}
		return dragHelper.shouldInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		dragHelper.processTouchEvent(event);
		// Returning true keeps the rest of the gesture coming to the helper.
		return true;
	}

}
