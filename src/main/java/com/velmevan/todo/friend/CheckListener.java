/*
 * Callback that FriendCheckAdapter calls after a row's checked flag has been stored in its friend
 * list.
 */
package com.velmevan.todo.friend;

interface CheckListener {
    void onCheckedChanged(boolean isChecked, int position);
}
