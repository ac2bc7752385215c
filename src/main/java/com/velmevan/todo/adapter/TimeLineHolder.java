/*
 * Holds the time label of one timeline row. The label is looked up once when TimeLineAdapter
 * creates the holder and its text is set again on each bind.
 */
package com.velmevan.todo.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.velmevan.todo.R;

class TimeLineHolder extends RecyclerView.ViewHolder {
	
	TextView label;
	final TimeLineAdapter adapter;
	
	
	public TimeLineHolder(TimeLineAdapter adapter, View itemView) {
		super(itemView);
		this.adapter = adapter;
		label = (TextView) itemView.findViewById(R.id.schedule_seller_item_time);
	}
}
