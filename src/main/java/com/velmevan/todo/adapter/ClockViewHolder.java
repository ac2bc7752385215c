/*
 * Holds a clock row's views, which ClockAdapter looks up and assigns after inflating.
 */
package com.velmevan.todo.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ClockViewHolder {

	final ClockAdapter adapter;
	TextView descView;
	ImageView deleteView;
	ImageView typeIconView;

	ClockViewHolder(ClockAdapter adapter) {
		this.adapter = adapter;
	}
}
