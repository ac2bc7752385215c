/*
 * Called with the 0-based index of a toggled month row, so 0 means month 1.
 */
package com.velmevan.todo.adapter;

public interface MonthCheckedListener{
	public abstract void onItemChecked(int position);
}
