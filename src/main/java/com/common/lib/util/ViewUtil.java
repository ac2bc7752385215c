package com.common.lib.util;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

public class ViewUtil {

	/**
	 * Registers the listener on the view's layout passes until its shouldUnregister returns true.
	 */
	public static void addOneShotListener(View view, OneShotLayoutListener listener) {
		listener.view = view;
		view.getViewTreeObserver().addOnGlobalLayoutListener(listener);
	}

	@SuppressWarnings("deprecation")
	public static void setBackground(View view, Drawable background) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			view.setBackground(background);
		} else {
			view.setBackgroundDrawable(background);
		}
	}

	/**
	 * The window's content frame, parent of the view given to setContentView.
	 */
	public static View getContentView(Activity activity) {
		return activity.findViewById(android.R.id.content);
	}
}
