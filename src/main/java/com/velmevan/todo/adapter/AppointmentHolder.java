/*
 * Caches the title, tap area and badge views of one filter-option row, so AppointmentAdapter can
 * set their text, click listener, background and visibility on each bind.
 */
package com.velmevan.todo.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.velmevan.todo.R;

class AppointmentHolder extends RecyclerView.ViewHolder {

	final AppointmentAdapter adapter;
	TextView titleText;
	View clickArea;
	View badge;

	public AppointmentHolder(AppointmentAdapter adapter, View convertView) {
		super(convertView);
		this.adapter = adapter;
		this.titleText = (TextView) convertView
				.findViewById(R.id.schedule_appointment_item_title);
		this.clickArea = convertView
				.findViewById(R.id.schedule_appointment_item_area);
		this.badge = convertView
				.findViewById(R.id.schedule_appointment_item_iv);
	}
}
