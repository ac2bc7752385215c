/*
 * Callback for a wheel moving from one item index to another.
 */
package com.velmevan.todo.widget.wheel;

public interface OnWheelChangedListener {
	void onChanged(WheelView wheel, int oldValue, int newValue);
}
