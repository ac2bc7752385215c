/*
 * Looks up the title view once when a row is inflated, so rebinding a recycled row needs no
 * findViewById call.
 */
package com.velmevan.todo.adapter;

import android.view.View;
import android.widget.TextView;

import com.velmevan.todo.R;

 class OrderTypeViewHolder{
	TextView titleView;
	final OrderTypeAdapter owner;
	public OrderTypeViewHolder(OrderTypeAdapter owner, View view){
		this.owner = owner;
		titleView = (TextView) view.findViewById(R.id.txt_item_option_title);
	}
}
