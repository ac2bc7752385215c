/*
 * Feeds an expandable list with friend groups as headers and friends as children, inflating each
 * row once and reusing it through a holder kept in the view's tag. Each child row shows avatar,
 * name and identity. In edit mode it also shows a checkbox whose state lives on the Friend model:
 * FriendCheckListener writes taps back, and setAllChecked sets every friend at once. setGroups,
 * setEditMode and setAllChecked each call notifyDataSetChanged so visible rows are redrawn. Ids
 * are plain positions and are declared unstable.
 */
package com.velmevan.todo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.common.lib.image.ImageLoader;
import com.velmevan.todo.R;
import com.velmevan.todo.bean.Friend;
import com.velmevan.todo.bean.FriendGroup;

import java.util.Iterator;
import java.util.List;

public class FriendListAdapter extends BaseExpandableListAdapter {

	private Context context;
	/**
	 * Package-visible so FriendCheckListener can reach the Friend behind a row. It is null until
	 * setGroups is called, and the count methods treat null as empty.
	 */
	List<FriendGroup> groups;
	private boolean editMode = false;

	public FriendListAdapter(Context context) {
		this.context = context;
	}

	public List<FriendGroup> getGroups() {
		return groups;
	}

	public void setGroups(List<FriendGroup> groups) {
		this.groups = groups;
		notifyDataSetChanged();
	}
	
	public void setEditMode(boolean edit){
		this.editMode = edit;
		notifyDataSetChanged();
	}
	
	/**
	 * Needs groups to be set. Every friend of every group gets the target state, then the rows are
	 * redrawn.
	 */
	public void setAllChecked(boolean targetCheckedState){
		Iterator<FriendGroup> iter = groups.iterator();
		while(iter.hasNext()){
			FriendGroup group = iter.next();
			for(Friend f : group.getList()){
				if(targetCheckedState){
					f.setChecked(true);
				}else{
					f.setChecked(false);
				}
			}
		}
		notifyDataSetChanged();
	}
	
	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Returns null when no groups are set or the group entry is null. A position out of range
		// still throws from the list.
		return groups == null ? null
				: groups.get(groupPosition) == null ? null : groups.get(
						groupPosition).getList().get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// The id is the position itself, which fits hasStableIds returning false.
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, final int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {

		FriendChildHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.list_item_friend_child, parent, false);
			holder = new FriendChildHolder(this, convertView);
			convertView.setTag(holder);
		} else {
			holder = (FriendChildHolder) convertView.getTag();
		}
		
		Friend friend = groups.get(groupPosition).getList().get(childPosition);
		
		ImageLoader.displayImage(friend.getHeader_pic(), holder.avatar);
		holder.nameText.setText(friend.getMember_name());
		holder.identityText.setText(friend.getIs_me());
		
		// The checkbox is shown only in edit mode, but its state is bound in both modes.
		if(editMode){
			holder.checkBox.setVisibility(View.VISIBLE);
		}else{
			holder.checkBox.setVisibility(View.GONE);
		}
		// The checkbox is always rebound from the model, because a recycled row may still show
		// another friend's state. The previous friend's listener is taken off first, or it would
		// receive this state.
		holder.checkBox.setOnCheckedChangeListener(null);
		holder.checkBox.setChecked(friend.isChecked());
		
		holder.checkBox.setOnCheckedChangeListener(new FriendCheckListener(this,
				groupPosition, childPosition));

		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Gives zero children when no groups are set or the group entry is null.
		return groups == null ? 0
				: groups.get(groupPosition) == null ? 0 : groups.get(
						groupPosition).getList().size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groups == null ? null : groups.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return groups == null ? 0 : groups.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		FriendGroupHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.list_item_friend_group, parent, false);
			holder = new FriendGroupHolder(this, convertView);
			convertView.setTag(holder);
		} else {
			holder = (FriendGroupHolder) convertView.getTag();
		}
		holder.nameText.setText(groups.get(groupPosition).getFriend_group_name());
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
}
