package com.common.lib.widget;

/**
 * Told when a {@link CustomPopup} has been dismissed, however it was shown.
 */
public interface OnPopupDismissListener {
	void onDismiss();
}
