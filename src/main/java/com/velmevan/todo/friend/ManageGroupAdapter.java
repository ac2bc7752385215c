/*
 * Lists friend groups by name for the group management screen using the ViewHolder pattern: each
 * newly inflated row gets a FriendGroupViewHolder as its tag, and recycled rows reuse it. A list
 * can be supplied later through setGroups or extended through addGroup, and either call refreshes
 * the view.
 */
package com.velmevan.todo.friend;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velmevan.todo.R;
import com.velmevan.todo.bean.FriendGroup;

import java.util.List;

public class ManageGroupAdapter extends BaseAdapter {

	private Context context;
	private List<FriendGroup> groups;
	
	/**
	 * Leaves groups null, so the list shows as empty until setGroups supplies a list.
	 */
	public ManageGroupAdapter(Context context) {
		this.context = context;
	}
	
	public ManageGroupAdapter(Context context, List<FriendGroup> groups) {
		this.context = context;
		this.groups = groups;
	}
	
	/**
	 * Needs a list already in place; after the one-argument constructor with no setGroups call,
	 * groups is still null here.
	 */
	public void addGroup(FriendGroup group) {
		groups.add(group);
		notifyDataSetChanged();
	}
	
	public void setGroups(List<FriendGroup> groups) {
		this.groups = groups;
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return groups == null ? 0 : groups.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null while no list is set; otherwise the position must lie inside the list.
		return groups == null ? null : groups.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FriendGroupViewHolder holder;
		if (convertView == null) {
			// Inflating with the parent and false applies the parent's layout params without
			// attaching the row to the parent here.
			convertView = LayoutInflater.from(context).inflate(R.layout.item_manage_friend_group, parent, false);
			holder = new FriendGroupViewHolder(this);
			holder.nameView = (TextView) convertView.findViewById(R.id.group_name);
			convertView.setTag(holder);
		} else {
			holder = (FriendGroupViewHolder) convertView.getTag();
		}
		holder.nameView.setText(groups.get(position).getFriend_group_name());
		return convertView;
	}

}
