/*
 * Caches a day row's checkbox and label; stored as the row view's tag so the row can be reused.
 */
package com.velmevan.todo.adapter;

import android.widget.CheckBox;
import android.widget.TextView;

class DayViewHolder{
	CheckBox checkBox;
	TextView label;
	final DayOfMonthAdapter owner;
	
	DayViewHolder(DayOfMonthAdapter owner){
		this.owner = owner;
	}
}
