// Stand-in for Android-PickerView 2.x (not served by any registry): a small working wheel. It shows the
// adapter's items with the selected one in the middle (the label after it), scrolls by drag or fling,
// and a tap on an item above or below brings that item to the middle. When the wheel settles after the
// user moved it, the OnItemSelectedListener gets the index; setCurrentItem selects without telling it.
// A cyclic wheel wraps around.
package com.bigkoo.pickerview.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

import com.bigkoo.pickerview.adapter.WheelAdapter;
import com.bigkoo.pickerview.listener.OnItemSelectedListener;

public class WheelView extends View {
    private static final int VISIBLE_ITEMS = 7;
    private static final long FRAME_MS = 16;
    private static final long SETTLE_MS = 200;
    private static final float FLING_SECONDS = 0.3f;

    private final Paint outerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private final int itemHeight;
    private final int touchSlop;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private WheelAdapter adapter;
    private OnItemSelectedListener listener;
    private String label;
    private boolean cyclic;
    private int currentItem;
    /** Scroll position in pixels: item i is in the middle at i * itemHeight. */
    private float position;
    private float downY;
    private float lastY;
    private boolean dragging;
    private VelocityTracker velocityTracker;
    private Runnable settle;
    private int settleTarget;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float textSize = 18 * getResources().getDisplayMetrics().scaledDensity;
        outerPaint.setTextSize(textSize);
        outerPaint.setColor(0xffa8a8a8);
        outerPaint.setTextAlign(Paint.Align.CENTER);
        centerPaint.setTextSize(textSize);
        centerPaint.setColor(0xff2a2a2a);
        centerPaint.setTextAlign(Paint.Align.CENTER);
        labelPaint.setTextSize(textSize);
        labelPaint.setColor(0xff2a2a2a);
        linePaint.setColor(0xffd5d5d5);
        itemHeight = Math.max(1, (int) (textSize * 2));
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        requestLayout();
        invalidate();
    }

    public void setCurrentItem(int index) {
        stopSettling();
        currentItem = index;
        position = index * itemHeight;
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public void setLabel(String label) {
        this.label = label;
        requestLayout();
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    private int count() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private int wrap(int index) {
        int n = count();
        return (index % n + n) % n;
    }

    private String textAt(int index) {
        return String.valueOf(adapter.getItem(index));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float widest = 0;
        for (int i = 0; i < count(); i++) {
            widest = Math.max(widest, centerPaint.measureText(textAt(i)));
        }
        if (label != null) {
            widest += 2 * labelPaint.measureText(label) + itemHeight / 2;
        }
        int width = (int) widest + getPaddingLeft() + getPaddingRight() + itemHeight / 2;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec),
                resolveSize(itemHeight * VISIBLE_ITEMS, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, linePaint);
        int n = count();
        if (n == 0) {
            return;
        }
        int first = (int) Math.floor(position / itemHeight) - VISIBLE_ITEMS / 2 - 1;
        for (int k = first; k <= first + VISIBLE_ITEMS + 2; k++) {
            if (!cyclic && (k < 0 || k >= n)) {
                continue;
            }
            float y = centerY + k * itemHeight - position;
            boolean center = Math.abs(y - centerY) < itemHeight / 2f;
            Paint paint = center ? centerPaint : outerPaint;
            String text = textAt(cyclic ? wrap(k) : k);
            float baseline = y - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(text, getWidth() / 2f, baseline, paint);
            if (center && label != null) {
                canvas.drawText(label, getWidth() / 2f + paint.measureText(text) / 2 + itemHeight / 8f, baseline,
                        labelPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (count() == 0 || !isEnabled()) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                stopSettling();
                downY = event.getY();
                lastY = downY;
                dragging = false;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(event.getY() - downY) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    moveBy(lastY - event.getY());
                    lastY = event.getY();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    velocityTracker.computeCurrentVelocity(1000);
                    float velocity = velocityTracker.getYVelocity();
                    settleTo(Math.round((position - velocity * FLING_SECONDS) / itemHeight));
                } else {
                    settleTo(Math.round((position + event.getY() - getHeight() / 2f) / itemHeight));
                }
                recycleTracker();
                return true;
            case MotionEvent.ACTION_CANCEL:
                settleTo(Math.round(position / itemHeight));
                recycleTracker();
                return true;
            default:
                return true;
        }
    }

    private void recycleTracker() {
        velocityTracker.recycle();
        velocityTracker = null;
    }

    private void moveBy(float dy) {
        position += dy;
        if (!cyclic) {
            position = Math.max(0, Math.min(position, (count() - 1) * itemHeight));
        }
        invalidate();
    }

    /** Scrolls to item {@code target} (any integer when cyclic), then selects it and tells the listener. */
    private void settleTo(int target) {
        if (!cyclic) {
            target = Math.max(0, Math.min(target, count() - 1));
        }
        settleTarget = target;
        final float from = position;
        final float to = target * itemHeight;
        final long start = SystemClock.uptimeMillis();
        settle = new Runnable() {
            @Override
            public void run() {
                float t = Math.min(1f, (SystemClock.uptimeMillis() - start) / (float) SETTLE_MS);
                position = from + (to - from) * (1 - (1 - t) * (1 - t));
                invalidate();
                if (t < 1) {
                    handler.postDelayed(this, FRAME_MS);
                } else {
                    settle = null;
                    select(settleTarget);
                }
            }
        };
        handler.post(settle);
    }

    private void select(int target) {
        currentItem = cyclic ? wrap(target) : target;
        position = currentItem * itemHeight;
        invalidate();
        if (listener != null) {
            listener.onItemSelected(currentItem);
        }
    }

    private void stopSettling() {
        if (settle != null) {
            handler.removeCallbacks(settle);
            settle = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (settle != null) {
            stopSettling();
            select(settleTarget);
        }
    }
}
