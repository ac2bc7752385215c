/*
 * Caches a single-choice row's check icon and label; stored as the row view's tag.
 */
package com.velmevan.todo.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class RepeatSingleViewHolder{
	TextView label;
	ImageView checkIcon;
	final RepeatSingleChoiceAdapter owner;
	
	RepeatSingleViewHolder(RepeatSingleChoiceAdapter owner){
		this.owner = owner;
	}
}
