package com.velmevan.todo.adapter;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * Swallows taps on an off-duty slot (status "1"), so a recycled row loses any earlier click action.
 */
class OffDutySlotClickListener implements OnClickListener {

	final AppointmentAdapter adapter;

	
	OffDutySlotClickListener(AppointmentAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
	}

}
