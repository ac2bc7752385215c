/*
 * Receives the position of the friend avatar that was tapped.
 */
package com.velmevan.todo.adapter;

public interface FriendListener
{
    void onItemClick(int position);
}
