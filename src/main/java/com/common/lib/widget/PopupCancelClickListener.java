package com.common.lib.widget;

import android.view.View;

class PopupCancelClickListener implements View.OnClickListener {
	final CustomPopup popup;

	PopupCancelClickListener(CustomPopup popup) {
		this.popup = popup;
	}

	@Override
	public void onClick(View v) {
		popup.dismiss();
	}
}
