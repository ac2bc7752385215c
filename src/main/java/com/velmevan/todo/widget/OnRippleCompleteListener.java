package com.velmevan.todo.widget;

/**
 * Told by a RippleLayout when its ripple has spread over it; pressed tells whether the finger is
 * still down at that moment.
 */
public interface OnRippleCompleteListener {
	/**
	 * Can come twice per touch: first with pressed = true when the ripple finishes under the
	 * finger, then with false when it lifts.
	 */
	void onComplete(RippleLayout rippleLayout, boolean pressed);
}
