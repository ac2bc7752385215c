/*
 * RecyclerView holder for a date row. It looks up the date and title text, the selection indicator
 * and the clickable area once at creation, and keeps a back-reference to its DateAdapter.
 */
package com.velmevan.todo.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.velmevan.todo.R;

class DateViewHolder extends RecyclerView.ViewHolder {

	final DateAdapter adapter;
	TextView dateView;
	TextView titleView;
	View indicatorView;
	View clickView;

	public DateViewHolder(DateAdapter adapter, View view) {
		super(view);

		this.adapter = adapter;

		dateView = (TextView) view.findViewById(R.id.date);
		titleView = (TextView) view.findViewById(R.id.date_title);
		indicatorView = view.findViewById(R.id.indicator);
		clickView = view.findViewById(R.id.date_click);
	}
}
