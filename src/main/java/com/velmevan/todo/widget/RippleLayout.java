package com.velmevan.todo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * A layout that draws a ripple spreading from the touch point. When the ripple has covered the
 * layout it tells its OnRippleCompleteListener, with pressed = whether the finger is still down;
 * a finger lifted after that is reported once more with pressed = false.
 */
public class RippleLayout extends RelativeLayout {
	private static final int FRAME_TIME = 10;
	private static final int DURATION = 300;

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private float centerX;
	private float centerY;
	private float radius;
	/**
	 * -1 means no ripple is running; otherwise this counts 0..DURATION ms, advanced per frame
	 * rather than by the clock.
	 */
	private int elapsed = -1;
	private boolean fingerDown;
	private OnRippleCompleteListener listener;

	private final Runnable frame = new Runnable() {
		@Override
		public void run() {
			// 10 ms per frame, so a ripple takes 30 frames, and the radius grows linearly to the
			// full maxRadius at 300.
			elapsed += FRAME_TIME;
			radius = maxRadius() * Math.min(1f, elapsed / (float) DURATION);
			invalidate();
			if (elapsed < DURATION) {
				postDelayed(this, FRAME_TIME);
			} else {
				// Reset before notifying, so a later ACTION_UP sees elapsed < 0 and reports the
				// lift.
				elapsed = -1;
				notifyComplete(fingerDown);
			}
		}
	};

	public RippleLayout(Context context) {
		this(context, null);
	}

	public RippleLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public RippleLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setWillNotDraw(false);
		setClickable(true);
		paint.setColor(0x40FFFFFF);
	}

	public void setOnRippleCompleteListener(OnRippleCompleteListener listener) {
		this.listener = listener;
	}

	/**
	 * Distance from the touch point to the farthest corner, so the final circle covers the whole
	 * layout. For example, 100x50 touched at (20, 10) gives dx 80, dy 40, about 89.4.
	 */
	private float maxRadius() {
		float dx = Math.max(centerX, getWidth() - centerX);
		float dy = Math.max(centerY, getHeight() - centerY);
		return (float) Math.sqrt(dx * dx + dy * dy);
	}

	private void startRipple(float x, float y) {
		centerX = x;
		centerY = y;
		radius = 0;
		elapsed = 0;
		// Drops a pending frame of a running ripple, so a new touch restarts it rather than
		// running two frame chains.
		removeCallbacks(frame);
		post(frame);
	}

	private void notifyComplete(boolean pressed) {
		if (listener != null) {
			listener.onComplete(this, pressed);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled()) {
			return false;
		}
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			fingerDown = true;
			setPressed(true);
			startRipple(event.getX(), event.getY());
			return true;
		case MotionEvent.ACTION_UP:
			fingerDown = false;
			setPressed(false);
			// If elapsed >= 0 here, the ripple is still running and will report pressed = false
			// itself.
			if (elapsed < 0) {
				// the ripple ended while the finger was down
				notifyComplete(false);
			}
			// super, not this class's performClick, which would start a second ripple from the
			// centre.
			super.performClick();
			return true;
		case MotionEvent.ACTION_CANCEL:
			fingerDown = false;
			setPressed(false);
			// A cancelled touch stops the ripple without telling the listener.
			elapsed = -1;
			removeCallbacks(frame);
			invalidate();
			return true;
		default:
			return true;
		}
	}

	@Override
	public boolean performClick() {
		// a click without a touch (keyboard, accessibility): ripple from the centre
		fingerDown = false;
		// With fingerDown false, completion reports pressed = false.
		startRipple(getWidth() / 2f, getHeight() / 2f);
		return super.performClick();
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		// The circle is drawn over the children, and only while a ripple runs.
		if (elapsed >= 0) {
			canvas.drawCircle(centerX, centerY, radius, paint);
		}
	}
}
