package com.common.lib.widget;

import android.widget.PopupWindow;

class PopupDismissCallback implements PopupWindow.OnDismissListener {
	final CustomPopup popup;

	PopupDismissCallback(CustomPopup popup) {
		this.popup = popup;
	}

	@Override
	public void onDismiss() {
		popup.onDismissed();
	}
}
