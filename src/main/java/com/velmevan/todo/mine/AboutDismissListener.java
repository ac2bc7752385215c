package com.velmevan.todo.mine;

import com.common.lib.widget.OnPopupDismissListener;

/**
 * The "follow us" popup is gone: the window is no longer dimmed.
 */
class AboutDismissListener implements OnPopupDismissListener {
	final AboutActivity activity;

	AboutDismissListener(AboutActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss() {
		// Alpha 1 restores full brightness and undoes the dimming from when the popup opened.
		activity.popupWindow.setBackgroundAlpha(1f);
	}
}
