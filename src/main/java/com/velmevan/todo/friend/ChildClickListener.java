/*
 * Forwards child-item clicks in an expandable list to the friends list activity, which shows the
 * detail for the clicked group and child indices.
 */
package com.velmevan.todo.friend;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.OnChildClickListener;

class ChildClickListener implements OnChildClickListener {
    final FriendsListNewActivity activity;

    ChildClickListener(FriendsListNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        activity.showDetail(groupPosition, childPosition);
        // Returning false reports the click as not handled, so the list's own handling of child
        // clicks still runs.
        return false;
    }
}
