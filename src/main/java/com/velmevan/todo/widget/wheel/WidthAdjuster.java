package com.velmevan.todo.widget.wheel;

import android.view.View;

import com.common.lib.util.OneShotLayoutListener;

/**
 * Copies the center column's width onto the left column on the first layout.
 */
class WidthAdjuster extends OneShotLayoutListener {

	final DateWheelDialog dialog;
	private final View leftView;

	WidthAdjuster(DateWheelDialog dateWheelDialog, View left) {
		this.dialog = dateWheelDialog;
		leftView = left;
	}

	@Override
	public boolean shouldUnregister(View v) {
		// Returning true marks the layout as handled so this runs only once; a center not yet
		// measured (width 0) waits for the next layout.
		if (v.getWidth() > 0) {
			leftView.getLayoutParams().width = v.getWidth();
			leftView.requestLayout();
			leftView.requestFocus();
			return true;
		}
		return false;
	}
}
