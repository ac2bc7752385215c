/*
 * Closes the popup, removes the schedule at the row index captured when the popup was built, then
 * makes the list redraw.
 */
package com.velmevan.todo.adapter;

import android.view.View;

class DeleteScheduleClickListener implements View.OnClickListener {
	final ScheduleAdapter adapter;
	private final int position;
	DeleteScheduleClickListener(ScheduleAdapter adapter, int position){
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.popupWindow.dismiss();
		adapter.schedules.remove(position);
		adapter.notifyDataSetInvalidated();
	}
}
