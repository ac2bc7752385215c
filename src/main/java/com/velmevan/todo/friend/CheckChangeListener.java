/*
 * Keeps a checkbox row and its Friend in step. When the box changes, it writes the new state into
 * the adapter's list at the row's position and then tells the adapter's optional CheckListener.
 */
package com.velmevan.todo.friend;

import android.widget.CompoundButton;

class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    private final int position;
    final FriendCheckAdapter adapter;

    CheckChangeListener(FriendCheckAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // The model is updated first, so a listener that reads the list already sees the new
        // state.
        adapter.friends.get(position).setChecked(isChecked);
        if (adapter.checkListener != null) {
            adapter.checkListener.onCheckedChanged(isChecked, position);
        }
    }
}
