/*
 * Lets DragmoveView's ViewDragHelper grab any child and follow the finger on both axes, since each
 * clamp returns the proposed position unchanged.
 */
package com.velmevan.todo.week;

import android.support.v4.widget.ViewDragHelper;
import android.view.View;

class DragViewCallback extends ViewDragHelper.Callback {
	final DragmoveView dragView;

	DragViewCallback(DragmoveView me) {
		dragView = me;
	}

	@Override
	public boolean tryCaptureView(View child, int pointerId) {
		return true;
	}

	@Override
	public int clampViewPositionHorizontal(View child, int left, int dx) {
		return left;
	}

	@Override
	public int clampViewPositionVertical(View child, int top, int dy) {
		return top;
	}

}
