/*
 * Closes the schedule popup when its cancel button is tapped, which also fires the popup's dismiss
 * listener.
 */
package com.velmevan.todo.adapter;

import android.view.View;

class CancelPopupClickListener implements View.OnClickListener {
	final ScheduleAdapter adapter;
	CancelPopupClickListener(ScheduleAdapter adapter){
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		adapter.popupWindow.dismiss();
	}
}
