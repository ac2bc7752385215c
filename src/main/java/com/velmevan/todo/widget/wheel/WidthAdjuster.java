package com.velmevan.todo.widget.wheel;

import android.view.View;

import com.common.lib.util.OneShotLayoutListener;

/**
 * Copies the center column's width onto the left column on the first layout.
 */
class WidthAdjuster extends OneShotLayoutListener {

	final DateWheelDialog dialog;
	private final View view2;

	WidthAdjuster(DateWheelDialog dateWheelDialog, View left) {
		this.dialog = dateWheelDialog;
		view2 = left;
	}

	@Override
	public boolean shouldUnregister(View v) {
		// Returning true marks the layout as handled so this runs only once; a center not yet
		// measured (width 0) waits for the next layout.
		if (v.getWidth() > 0) {
			view2.getLayoutParams().width = v.getWidth();
			view2.requestLayout();
			view2.requestFocus();
			return true;
		}
		return false;
	}
}
