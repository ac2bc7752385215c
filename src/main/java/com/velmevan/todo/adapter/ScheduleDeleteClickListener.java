/*
 * Passes a delete-button tap to SwipeScheduleAdapter's action listener with the row position taken
 * at bind time. It does nothing while no listener is set.
 */
package com.velmevan.todo.adapter;

import android.view.View;
import android.view.View.OnClickListener;

class ScheduleDeleteClickListener implements OnClickListener {

	private final int position;
	final SwipeScheduleAdapter adapter;

	
	ScheduleDeleteClickListener(SwipeScheduleAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if(adapter.actionListener != null){
			adapter.actionListener.onDelete(position);
		}
	}
}
