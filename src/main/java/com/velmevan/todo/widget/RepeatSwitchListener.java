package com.velmevan.todo.widget;

/**
 * Told when a {@link SlideSwitch} is turned on or off.
 */
public interface RepeatSwitchListener {
	/**
	 * on is the new state; only taps call this, not setState.
	 */
	void onToggle(boolean on);
}
