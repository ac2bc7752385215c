/*
 * Looks up a category row's icon and title views once when the row is inflated, so CategoryAdapter
 * can refill them each time the row is recycled.
 */
package com.velmevan.todo.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velmevan.todo.R;

class CategoryViewHolder {

	final CategoryAdapter adapter;
	ImageView iconView;
	TextView titleView;

	public CategoryViewHolder(CategoryAdapter categoryAdapter, View view) {
		this.adapter = categoryAdapter;

		iconView = (ImageView) view.findViewById(R.id.icon);
		titleView = (TextView) view.findViewById(R.id.category_title);
	}
}
