package com.velmevan.todo.friend;

import android.view.View;

import com.velmevan.todo.bean.Friend;

/**
 * Click handler for the add button: asks the screen to add this contact as a friend.
 */
class AddButtonClickListener implements View.OnClickListener {
    final FriendAddAdapter adapter;
    private final Friend friend;

    AddButtonClickListener(FriendAddAdapter adapter, Friend friend) {
        this.adapter = adapter;
        this.friend = friend;
    }

    @Override
    public void onClick(View view) {
        ((SmsFirendsActivity) adapter.context).addFriend(friend);
    }
}
