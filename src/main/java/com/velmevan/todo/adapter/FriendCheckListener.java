/*
 * Copies a friend checkbox's new state into the Friend at the stored group and child positions of
 * FriendListAdapter's groups. Those positions are fixed when the row is bound.
 */
package com.velmevan.todo.adapter;

import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;

class FriendCheckListener implements OnCheckedChangeListener {

	private final int groupPosition;
	private final int childPosition;
	final FriendListAdapter adapter;

	FriendCheckListener(FriendListAdapter adapter, int groupPosition,
			int childPosition) {
		this.adapter = adapter;
		this.groupPosition = groupPosition;
		this.childPosition = childPosition;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		adapter.groups.get(groupPosition).getList().get(childPosition)
				.setChecked(isChecked);
	}
}
