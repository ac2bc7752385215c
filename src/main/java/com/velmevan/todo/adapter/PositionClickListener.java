package com.velmevan.todo.adapter;

import android.view.View;

/**
 * Click listener that carries a fixed row index and forwards it to the adapter's toggleClock.
 */
class PositionClickListener implements View.OnClickListener{
	final ClockOptionAdapter handler;
	private final int position;
	PositionClickListener(ClockOptionAdapter handler, int index) {
		this.handler = handler;
		this.position = index;
	}

	@Override
	public void onClick(View v) {
		// The index is captured at creation, so it must be rebuilt if rows move.
		handler.toggleClock(position);
	}
}
