/*
 * Lists OrderType entries by title in item_pick_order rows. setOrderTypes swaps in the list and
 * triggers a redraw. Until a list is set, the count is zero and getOrderType returns null.
 */
package com.velmevan.todo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.velmevan.todo.R;
import com.velmevan.todo.bean.OrderType;

import java.util.List;

public class OrderTypeAdapter extends BaseAdapter {
	private List<OrderType> orderTypes;
	private Context context;
	
	public OrderTypeAdapter(Context context){
		this.context = context;
	}

	/**
	 * A null list gives null; otherwise an index outside the list throws from List.get.
	 */
	public OrderType getOrderType(int position){
		return orderTypes == null ? null : orderTypes.get(position);
	}
	
	public void setOrderTypes(List<OrderType> orderTypes) {
		this.orderTypes = orderTypes;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return orderTypes == null ? 0 : orderTypes.size();
	}

	@Override
	public Object getItem(int position) {
		return getOrderType(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		OrderTypeViewHolder viewHolder = null;
		if(view == null){
			view = LayoutInflater.from(context).inflate(R.layout.item_pick_order, parent,false);
			viewHolder = new OrderTypeViewHolder(this, view);
			view.setTag(viewHolder);
		}else{
			viewHolder = (OrderTypeViewHolder)view.getTag();
		}
		// Reads the list directly; this runs only for positions below getCount, so the list is
		// non-null here.
		viewHolder.titleView.setText(orderTypes.get(position).getTitle());
		return view;
	}
}
