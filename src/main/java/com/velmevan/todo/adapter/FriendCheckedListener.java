/*
 * Writes a checkbox's state straight into the Friend it was bound to. The checked flags therefore
 * live on the Friend objects and survive row recycling.
 */
package com.velmevan.todo.adapter;

import android.widget.CompoundButton;

import com.velmevan.todo.bean.Friend;

class FriendCheckedListener implements CompoundButton.OnCheckedChangeListener {

    final FriendExpandableAdapter adapter;
    private final Friend friend;

    FriendCheckedListener(
            FriendExpandableAdapter adapter, Friend friend) {
        this.adapter = adapter;
        this.friend = friend;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        this.friend.setChecked(isChecked);
    }
}
