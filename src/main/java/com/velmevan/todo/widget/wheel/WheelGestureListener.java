/*
 * Turns touch gestures into wheel movement: drags scroll the wheel directly, flings start the
 * scroller and the ScrollHandler loop, and a touch stops a running scroll.
 */
package com.velmevan.todo.widget.wheel;

import android.view.GestureDetector;
import android.view.MotionEvent;

class WheelGestureListener extends GestureDetector.SimpleOnGestureListener {
	final WheelView wheel;

	WheelGestureListener(WheelView wheel) {
		this.wheel = wheel;
	}

	@Override
	public boolean onDown(MotionEvent e) {
		if (wheel.isScrollingPerformed) {
			wheel.scroller.forceFinished(true);
			wheel. clearMessages();
			return true;
		}
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,		final float velocityY) {
		// The fling starts from the absolute offset; for example, item 3 at height 40 with offset
		// 5 gives 125.
		wheel.lastScrollY = wheel.currentItem * wheel.getItemHeight() + wheel.scrollingOffset;

		// A cyclic wheel gets limits that are almost unbounded; otherwise the fling stays within
		// the list's total height.
		final int maxY = wheel.isCyclic ? Integer.MAX_VALUE : wheel.adapter.getItemCount()
				* wheel.getItemHeight();
		final int minY = wheel.isCyclic ? -maxY : 0;
		wheel.scroller.fling(0, wheel.lastScrollY, 0, (int) -velocityY / 2, 0, 0, minY, maxY);
		wheel.setNextMessage(0);
		return true;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,		float distanceY) {
		wheel.startScrolling();
		wheel.doScroll((int) -distanceY);
		return true;
	}
}
