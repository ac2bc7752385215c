package com.velmevan.todo.adapter;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * Same as the other no-op listener, but used for items whose name is "2".
 */
class AppointmentNoopClickListenerTwo implements OnClickListener {

	final AppointmentAdapter adapter;

	
	AppointmentNoopClickListenerTwo(AppointmentAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
	}

}
