/*
 * setRun switches drawing on or off and redraws. setCr only stores the level, which onDraw reads
 * the next time the view draws.
 */
package com.velmevan.todo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The voice screen's wave: while running, a circle whose size follows the sound level.
 */
public class MyView extends View {
	private boolean run;
	private float cr;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public MyView(Context context) {
		this(context, null);
	}

	public MyView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(Color.argb(0x60, 0x1E, 0x88, 0xE5));
	}

	public boolean isRun() {
		return run;
	}

	public void setRun(boolean run) {
		this.run = run;
		invalidate();
	}

	/** The sound level, 0 for silence. */
	public void setCr(float cr) {
		this.cr = cr;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (run) {
			float r = Math.min(getWidth(), getHeight()) / 4f;
			// The radius grows from a quarter of the shorter side at level 0 to twice that at
			// level 3 or more. In a 200 by 100 view, level 1.5 gives 25 × 1.5 = 37.5.
			canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r * (1 + Math.min(cr, 3f) / 3f), paint);
		}
	}
}
