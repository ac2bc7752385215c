/*
 * Listener that hears cancel taps as well as confirmed dates.
 */
package com.velmevan.todo.widget.wheel;

/**
 * Date cancel listener
 */
public interface OnDateCancelListener extends OnDateSetListener {
	public void onDateCancel(DateWheelDialog dialog);
}
