package com.velmevan.todo.adapter;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * Reports a tap with the position captured at bind time. The tap is ignored while no
 * SlotSelectListener is set.
 */
class AppointmentClickListener implements OnClickListener {

	private final int position;
	final AppointmentAdapter adapter;

	
	AppointmentClickListener(AppointmentAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if(adapter.actionListener != null){
			adapter.actionListener.onItemClick(position);
	
		}
	}

}
