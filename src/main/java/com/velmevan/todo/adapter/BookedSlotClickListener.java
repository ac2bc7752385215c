package com.velmevan.todo.adapter;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * Swallows taps on a booked slot (status "2"), as OffDutySlotClickListener does on an off-duty one.
 */
class BookedSlotClickListener implements OnClickListener {

	final AppointmentAdapter adapter;

	
	BookedSlotClickListener(AppointmentAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
	}

}
