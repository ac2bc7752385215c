/*
 * Holds a month row's checkbox and label; kept in the row view's tag for recycling.
 */
package com.velmevan.todo.adapter;

import android.widget.CheckBox;
import android.widget.TextView;

class MonthViewHolder{
	CheckBox checkBox;
	TextView label;
	final MonthAdapter owner;
	
	MonthViewHolder(MonthAdapter owner) {
		super();
		this.owner = owner;
	}
}
