/*
 * Passes the position of a tapped list row to onFriendSelected on the AtFriendActivity; the row
 * view and id are ignored, so selection goes by position alone.
 */
package com.velmevan.todo.schedule;

import android.view.View;
import android.widget.AdapterView;

class AtFriendItemClickListener implements AdapterView.OnItemClickListener {
    final AtFriendActivity activity;

    AtFriendItemClickListener(AtFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position,
            long id) {
        activity.onFriendSelected(position);
    }
}
