package com.common.lib.widget;

/**
 * Told when a {@link CustomPopup} is shown by its show().
 */
public interface OnPopupShowListener {
	void onShow();
}
