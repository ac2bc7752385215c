/*
 * Callback that DateClickListener invokes with the tapped date row's position.
 */
package com.velmevan.todo.adapter;

public interface OnDateItemClickListener {
    void onItemClick(int position);
}
