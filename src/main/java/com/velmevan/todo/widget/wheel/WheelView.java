/*
 * The wheel's state lives in package-private fields that WheelGestureListener and ScrollHandler,
 * both built with this view, reach directly. currentItem is the selected index, and
 * scrollingOffset is the pixel shift drawn on top of it. doScroll adds to the shift and, for every
 * whole item height passed, moves currentItem through setCurrentItem, which tells the change
 * listeners. justify eases what is left to the nearest item, and finishScrolling zeroes the shift
 * and ends the scroll that startScrolling began.
 */
package com.velmevan.todo.widget.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical wheel of the adapter's items, the selected one in the middle; dragged and flung by
 * touch ({@link WheelGestureListener}), stepped by {@link ScrollHandler} and settled on an item.
 */
public class WheelView extends View {
	private static final int VISIBLE_ITEMS = 5;
	private static final int SCROLLING_DURATION = 400;

	WheelAdapter adapter;
	int currentItem = 0;
	boolean isCyclic = false;
	/**
	 * This is the pixel shift of the items from their rest position; a positive value draws them
	 * lower.
	 */
	int scrollingOffset;
	boolean isScrollingPerformed;
	Scroller scroller;
	int lastScrollY;
	Handler scrollHandler = new ScrollHandler(this);

	private GestureDetector gestureDetector;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
	private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();

	public WheelView(Context context) {
		super(context);
		init(context);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public WheelView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, context
				.getResources().getDisplayMetrics()));
		paint.setTextAlign(Paint.Align.CENTER);
		scroller = new Scroller(context);
		gestureDetector = new GestureDetector(context, new WheelGestureListener(this));
		gestureDetector.setIsLongpressEnabled(false);
	}

	public WheelAdapter getAdapter() {
		return adapter;
	}

	public void setAdapter(WheelAdapter adapter) {
		this.adapter = adapter;
		scrollingOffset = 0;
		// This keeps currentItem in range for the new adapter; with an empty adapter it becomes 0.
		if (adapter != null && currentItem >= adapter.getItemCount()) {
			currentItem = Math.max(0, adapter.getItemCount() - 1);
		}
		requestLayout();
		invalidate();
	}

	public boolean isCyclic() {
		return isCyclic;
	}

	public void setCyclic(boolean isCyclic) {
		this.isCyclic = isCyclic;
		invalidate();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	public void setCurrentItem(int index) {
		if (adapter == null || adapter.getItemCount() == 0) {
			return;
		}
		int count = adapter.getItemCount();
		if (index < 0 || index >= count) {
			if (!isCyclic) {
				return;
			}
			// A cyclic wheel wraps the index into range: with 12 items, -1 becomes 11 and 13
			// becomes 1.
			index = ((index % count) + count) % count;
		}
		if (index != currentItem) {
			int old = currentItem;
			currentItem = index;
			scrollingOffset = 0;
			for (OnWheelChangedListener l : changingListeners) {
				l.onChanged(this, old, currentItem);
			}
			invalidate();
		}
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	public void addScrollingListener(OnWheelScrollListener listener) {
		scrollingListeners.add(listener);
	}

	/**
	 * Each row is two text heights tall, for example 72 pixels for 36-pixel text (18sp at density
	 * 2).
	 */
	int getItemHeight() {
		return (int) (paint.getTextSize() * 2);
	}

	void doScroll(int delta) {
		if (adapter == null || adapter.getItemCount() == 0) {
			return;
		}
		int itemCount = adapter.getItemCount();
		scrollingOffset += delta;
		// count is the number of whole items passed, truncated toward zero: with item height 72
		// and offset 150, count is 2 and pos is currentItem − 2. A non-cyclic wheel shrinks count
		// to the items left before an end.
		int count = scrollingOffset / getItemHeight();
		int pos = currentItem - count;
		if (isCyclic) {
			pos = ((pos % itemCount) + itemCount) % itemCount;
		} else if (pos < 0) {
			count = currentItem;
			pos = 0;
		} else if (pos >= itemCount) {
			count = currentItem - itemCount + 1;
			pos = itemCount - 1;
		}
		// The offset is saved because setCurrentItem zeroes scrollingOffset; the remainder is
		// rebuilt from it, here 150 − 2 × 72 = 6.
		int offset = scrollingOffset;
		if (pos != currentItem) {
			setCurrentItem(pos);
		} else {
			invalidate();
		}
		scrollingOffset = offset - count * getItemHeight();
		// At the first or last item, a non-cyclic wheel drops any shift toward items that do not
		// exist, so it cannot be dragged past an end.
		if (!isCyclic && (pos == 0 && scrollingOffset > 0 || pos == itemCount - 1 && scrollingOffset < 0)) {
			scrollingOffset = 0;
		}
	}

	void justify() {
		if (adapter == null) {
			return;
		}
		lastScrollY = 0;
		int offset = scrollingOffset;
		int itemHeight = getItemHeight();
		// Beyond half an item, the target becomes the next item over: with height 72, 50 becomes
		// −22 and −50 becomes 22.
		if (Math.abs(offset) > itemHeight / 2) {
			offset += offset < 0 ? itemHeight : -itemHeight;
		}
		// Any offset over one pixel is scrolled from 0 to offset over SCROLLING_DURATION, with
		// message 1 sent to scrollHandler. lastScrollY was reset to 0 to match that start.
		if (Math.abs(offset) > 1) {
			scroller.startScroll(0, 0, 0, offset, SCROLLING_DURATION);
			setNextMessage(1);
		} else {
			finishScrolling();
		}
	}

	void startScrolling() {
		if (!isScrollingPerformed) {
			isScrollingPerformed = true;
			for (OnWheelScrollListener l : scrollingListeners) {
				l.onScrollingStarted(this);
			}
		}
	}

	void finishScrolling() {
		if (isScrollingPerformed) {
			for (OnWheelScrollListener l : scrollingListeners) {
				l.onScrollingFinished(this);
			}
			isScrollingPerformed = false;
		}
		scrollingOffset = 0;
		invalidate();
	}

	void setNextMessage(int message) {
		clearMessages();
		scrollHandler.sendEmptyMessage(message);
	}

	void clearMessages() {
		scrollHandler.removeMessages(0);
		scrollHandler.removeMessages(1);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The width fits maxLength + 1 text sizes, at least three. With 36-pixel text and a
		// longest item of 4, that is 180 pixels plus padding, and the five rows need 360.
		int maxLength = adapter == null ? 2 : Math.max(2, adapter.getMaxLength());
		int width = (int) (paint.getTextSize() * (maxLength + 1)) + getPaddingLeft() + getPaddingRight();
		int height = getItemHeight() * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (adapter == null || adapter.getItemCount() == 0) {
			return;
		}
		int itemHeight = getItemHeight();
		int count = adapter.getItemCount();
		float centerY = getHeight() / 2f;
		float x = getWidth() / 2f;
		paint.setColor(Color.LTGRAY);
		canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, paint);
		canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, paint);
		// Seven rows are drawn, i = −3 to 3, one beyond each edge of the five visible rows, so
		// rows sliding in under an offset are already drawn.
		for (int i = -VISIBLE_ITEMS / 2 - 1; i <= VISIBLE_ITEMS / 2 + 1; i++) {
			int index = currentItem + i;
			if (isCyclic) {
				index = ((index % count) + count) % count;
			} else if (index < 0 || index >= count) {
				continue;
			}
			CharSequence text = adapter.getItemText(index);
			if (text == null) {
				continue;
			}
			paint.setColor(i == 0 ? Color.BLACK : Color.GRAY);
			// Subtracting half of descent plus ascent centres the text's height on the row's line.
			float y = centerY + i * itemHeight + scrollingOffset - (paint.descent() + paint.ascent()) / 2;
			canvas.drawText(text.toString(), x, y, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (adapter == null) {
			return true;
		}
		// An ACTION_UP that the gesture detector does not consume settles the wheel on an item
		// through justify. Returning true keeps the gesture's later events coming here.
		if (!gestureDetector.onTouchEvent(event) && event.getAction() == MotionEvent.ACTION_UP) {
			justify();
		}
		return true;
	}
}
