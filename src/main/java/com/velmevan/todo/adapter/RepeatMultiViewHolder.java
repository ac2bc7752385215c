/*
 * Caches a multi-choice row's label and check icon; stored as the row view's tag.
 */
package com.velmevan.todo.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class RepeatMultiViewHolder{
	TextView label;
	ImageView checkIcon;
	final RepeatMultiChoiceAdapter owner;
	
	RepeatMultiViewHolder(RepeatMultiChoiceAdapter owner){
		this.owner = owner;
	}
}
