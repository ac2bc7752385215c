/*
 * One-shot layout listener that centers the title. It waits until the custom view has a width,
 * then pads both sides of the center container by the wider of the left and right containers: left
 * 48 px and right 0 px give 48 px on each side. It returns true so it is removed, or false to try
 * again on the next layout.
 */
package com.common.lib.ui;

import android.view.View;

import com.common.lib.util.OneShotLayoutListener;

class TopBarCenteringListener extends OneShotLayoutListener {
	final TopBar topBar;

	TopBarCenteringListener(TopBar topBar) {
		this.topBar = topBar;
	}

	@Override
	public boolean shouldUnregister(View view) {
		if (topBar.customView.getWidth() > 0) {
			int leftWidth = topBar.leftContainer.getWidth();
			int rightWidth = topBar.rightContainer.getWidth();
			int margin = leftWidth > rightWidth ? leftWidth : rightWidth;
			topBar.centerContainer.setPadding(margin, 0, margin, 0);
			return true;
		}
		return false;
	}
}
