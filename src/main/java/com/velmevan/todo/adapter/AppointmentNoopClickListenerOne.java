package com.velmevan.todo.adapter;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * Swallows taps on items whose name is "1", so a recycled row loses any earlier click action.
 */
class AppointmentNoopClickListenerOne implements OnClickListener {

	final AppointmentAdapter adapter;

	
	AppointmentNoopClickListenerOne(AppointmentAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
	}

}
