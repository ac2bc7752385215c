/*
 * Finds a menu row's label once, at inflation; the adapter stores this holder as the row's tag.
 */
package com.velmevan.todo.adapter;

import android.view.View;
import android.widget.TextView;

import com.velmevan.todo.R;

class SortMenuViewHolder {
	TextView label;
	final SortMenuAdapter owner;

	public SortMenuViewHolder(SortMenuAdapter owner, View view) {
		this.owner = owner;
		label = (TextView) view.findViewById(R.id.txt_sort_menu_label);
	}
}
