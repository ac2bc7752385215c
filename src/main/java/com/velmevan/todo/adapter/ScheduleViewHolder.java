/*
 * Holds a schedule day row's day and week text views and its inner ListView, looked up once at
 * inflation for ScheduleDayAdapter to refill.
 */
package com.velmevan.todo.adapter;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.velmevan.todo.R;

class ScheduleViewHolder {

	final ScheduleDayAdapter adapter;

	TextView dayView, weekView;

	ListView listView;

	public ScheduleViewHolder(ScheduleDayAdapter scheduleDayAdapter, View view) {
		this.adapter = scheduleDayAdapter;

		dayView = (TextView) view.findViewById(R.id.day);
		weekView = (TextView) view.findViewById(R.id.week);
		listView = (ListView) view.findViewById(R.id.list);
	}
}
