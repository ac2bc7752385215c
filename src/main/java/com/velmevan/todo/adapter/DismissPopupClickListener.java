/*
 * Attached to the popup's finish button; it only closes the popup, and the dismiss listener then
 * restores the window's alpha.
 */
package com.velmevan.todo.adapter;

import android.view.View;

class DismissPopupClickListener implements View.OnClickListener {
	final ScheduleAdapter adapter;
	DismissPopupClickListener(ScheduleAdapter adapter){
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		adapter.popupWindow.dismiss();
	}
}
