/*
 * Receives the 0-based index of a toggled day row, so index 0 means day 1.
 */
package com.velmevan.todo.adapter;

public interface DayCheckedListener {

	public abstract void onItemChecked(int position);

}
