/*
 * Lists three fixed menu labels and highlights at most one of them. setSelectedPosition stores the
 * index and redraws. getView then paints the matching row with the title colour and every other
 * row with the divider colour.
 */
package com.velmevan.todo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.velmevan.todo.R;

import java.util.ArrayList;
import java.util.List;

/**
 * ”运动项目“、”区域范围“、”排序方式“菜单listview的适配器类
 *
 */
public class SortMenuAdapter extends BaseAdapter {
	private Context context;
	/**
	 * The starting value -1 matches no row, so nothing is highlighted until a selection is set;
	 * any index outside 0 to 2 behaves the same.
	 */
	private int selectedPosition = -1;
	private List<String> items;

	public SortMenuAdapter(Context context) {
		this.context = context;
		items = new ArrayList<String>();
		items.add("运动项目");
		items.add("区域范围");
		items.add("排序方式");
	}

	/**
	 * 设置选中的item
	 * @param position
	 */
	public void setSelectedPosition(int position) {
		this.selectedPosition = position;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return items == null ? null : items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		SortMenuViewHolder viewHolder = null;
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.item_pick_type, parent, false);
			viewHolder = new SortMenuViewHolder(this, view);
			view.setTag(viewHolder);
		} else {
			viewHolder = (SortMenuViewHolder) view.getTag();
		}
		// Both branches set the background, so a recycled row drops an earlier highlight.
		if (position == selectedPosition) {
			viewHolder.label.setBackgroundColor(context.getResources().getColor(R.color.todo_title));
		} else {
			viewHolder.label.setBackgroundColor((context.getResources().getColor(R.color.list_item_divider)));
		}
		viewHolder.label.setText(items.get(position));
		return view;
	}
}
