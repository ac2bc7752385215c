/*
 * Drives the wheel animation one message at a time: each step reads the scroller, scrolls the
 * wheel by the change and reposts itself until the scroller finishes.
 */
package com.velmevan.todo.widget.wheel;

import android.os.Handler;
import android.os.Message;

class ScrollHandler extends Handler {
	final WheelView wheel;

	ScrollHandler(WheelView wheel) {
		this.wheel = wheel;
	}

	@Override
	public void handleMessage(Message msg) {
		wheel.scroller.computeScrollOffset();
		int currentY = wheel.scroller.getCurrY();
		int delta = wheel.lastScrollY - currentY;
		wheel.lastScrollY = currentY;
		if (delta != 0) {
			wheel.doScroll(delta);
		}
		// Landing within one pixel of the target ends the animation; message 0 then justifies the
		// wheel, and any other message finishes scrolling.
		if (Math.abs(currentY - wheel.scroller.getFinalY()) < 1) {
			wheel.scroller.getFinalY();
			wheel.scroller.forceFinished(true);
		}
		if (!wheel.scroller.isFinished()) {
			wheel.scrollHandler.sendEmptyMessage(msg.what);
		} else if (msg.what == 0) {
			wheel.justify();
		} else {
			wheel.finishScrolling();
		}
	}
}
