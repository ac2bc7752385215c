package com.velmevan.todo.friend;

import android.view.View;

/**
 * Click handler for the add button. It takes no action.
 */
class AddButtonClickListener implements View.OnClickListener {
    final FriendAddAdapter adapter;

    AddButtonClickListener(FriendAddAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
    }
}
