/*
 * Child click handler for the friends expandable list. It returns false, so the click is not
 * reported as handled and the list's default handling runs.
 */
package com.velmevan.todo.schedule;

import android.view.View;
import android.widget.ExpandableListView;

class FriendsChildClickListener implements ExpandableListView.OnChildClickListener {
	final SchduleFirendsActivity activity;

	FriendsChildClickListener(SchduleFirendsActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v,
			int groupPosition, int childPosition, long id) {
		return false;
	}
}
