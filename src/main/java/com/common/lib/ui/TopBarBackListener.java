/*
 * Click handler for the default left button: it hides the soft keyboard, then hands off to the
 * activity's onBackPressed, so it acts like the hardware back key.
 */
package com.common.lib.ui;

import android.view.View;

import com.common.lib.util.KeyboardUtils;

class TopBarBackListener implements View.OnClickListener {
	final TopBar topBar;

	TopBarBackListener(TopBar topBar) {
		this.topBar = topBar;
	}

	@Override
	public void onClick(View v) {
		KeyboardUtils.hideKeyboard(topBar.activity);
		topBar.activity.onBackPressed();
	}
}
