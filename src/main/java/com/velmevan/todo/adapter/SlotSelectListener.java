package com.velmevan.todo.adapter;

/**
 * Receives the adapter position of a tapped option whose name is "0".
 */
public interface SlotSelectListener {
	void onItemClick(int position);
}
