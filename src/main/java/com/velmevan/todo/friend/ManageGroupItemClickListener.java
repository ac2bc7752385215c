/*
 * Opens the group edit screen for the tapped group. It passes the whole group list plus the tapped
 * position so the editor can pick out that group, and waits for a result under request code 4098.
 */
package com.velmevan.todo.friend;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

class ManageGroupItemClickListener implements OnItemClickListener {
    final ManageFriendGroupActivity activity;

    ManageGroupItemClickListener(ManageFriendGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent edit = new Intent(activity, EditFriendGroupItemActivity.class);
        edit.putExtra("friend_group", activity.friendGroupList);
        edit.putExtra("current_position", position);
        activity.startActivityForResult(edit, 4098);
    }
}
