/*
 * Shows a list of Category rows, each with its title and an icon loaded from the category's menu
 * picture. Data arrives through setCategories, which replaces the list and asks the list view to
 * redraw; until then getCount reports zero. Each row reuses a CategoryViewHolder kept as its view
 * tag.
 */
package com.velmevan.todo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.common.lib.image.ImageLoader;
import com.velmevan.todo.R;
import com.velmevan.todo.bean.Category;

import java.util.List;

public class CategoryAdapter extends BaseAdapter {

	private Context context;

	private List<Category> categories;

	public CategoryAdapter(Context context) {
		this.context = context;
	}

	public void setCategories(List<Category> categories) {
		this.categories = categories;

		// Without this call the list keeps showing the old rows until something else triggers a
		// redraw.
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return categories == null ? 0 : categories.size();
	}

	@Override
	public Object getItem(int position) {
		return categories == null ? null : categories.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		CategoryViewHolder viewHolder = null;

		if (convertView == null) {
			convertView = LayoutInflater.from(this.context).inflate(R.layout.item_category, parent, false);

			viewHolder = new CategoryViewHolder(this, convertView);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (CategoryViewHolder) convertView.getTag();
		}

		viewHolder.titleView.setText(categories.get(position).getTitle());

		ImageLoader.displayImage(categories.get(position).getMenu_pic(), viewHolder.iconView);

		return convertView;
	}
}
