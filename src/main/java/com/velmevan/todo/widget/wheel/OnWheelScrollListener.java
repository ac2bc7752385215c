/*
 * Callbacks that mark the start and the end of a wheel's scrolling.
 */
package com.velmevan.todo.widget.wheel;

public interface OnWheelScrollListener {
	void onScrollingStarted(WheelView wheel);
	void onScrollingFinished(WheelView wheel);
}
