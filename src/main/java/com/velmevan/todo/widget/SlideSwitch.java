/*
 * A click flips the on field through setState, which redraws, and then tells the listener. Calling
 * setState directly redraws without telling anyone. onDraw paints the track and the knob from on
 * and the current size.
 */
package com.velmevan.todo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * An on/off switch drawn as a track and a knob; a tap flips it and tells the listener.
 */
public class SlideSwitch extends View implements View.OnClickListener {
	private boolean on;
	private RepeatSwitchListener listener;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF rect = new RectF();

	public SlideSwitch(Context context) {
		this(context, null);
	}

	public SlideSwitch(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnClickListener(this);
	}

	public void setOnSlideListener(RepeatSwitchListener listener) {
		this.listener = listener;
	}

	public boolean isOn() {
		return on;
	}

	public void setState(boolean on) {
		this.on = on;
		invalidate();
	}

	@Override
	public void onClick(View v) {
		setState(!on);
		if (listener != null) {
			listener.onToggle(on);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float density = getResources().getDisplayMetrics().density;
		// The switch asks for 52 by 28 dp, for example 104 by 56 pixels at density 2, unless the
		// parent's spec limits or fixes the size.
		setMeasuredDimension(resolveSize((int) (52 * density), widthMeasureSpec),
				resolveSize((int) (28 * density), heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float h = getHeight();
		float w = getWidth();
		rect.set(0, 0, w, h);
		paint.setColor(on ? Color.rgb(0x4A, 0x90, 0xE2) : Color.LTGRAY);
		canvas.drawRoundRect(rect, h / 2, h / 2, paint);
		paint.setColor(Color.WHITE);
		// The knob's radius is 2 pixels short of half the height. It sits at the right end when on
		// and the left end when off: in a 104 × 56 view its centre is at x 76 or x 28.
		canvas.drawCircle(on ? w - h / 2 : h / 2, h / 2, h / 2 - 2, paint);
	}
}
