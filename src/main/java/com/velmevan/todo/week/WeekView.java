package com.velmevan.todo.week;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import java.util.Calendar;

/**
 * The library's week grid with this app's listener types, a drag box cell on a long press on an
 * empty hour, and the grid geometry the box is placed and timed by.
 */
public class WeekView extends com.alamkanak.weekview.WeekView {
    /** The drag box moves in steps of this many minutes. */
    static final int DRAG_STEP_MINUTES = 15;
    /**
     * The library takes a single empty-click listener, so both of these are kept here and one
     * wrapper calls both.
     */
    private OnEmptyViewClickListener emptyViewClickListener;
    private OnEventShowEmptyClickListener eventShowEmptyClickListener;
    /**
     * X of the last touch down. The library's long press gives only a time, so this picks the
     * column.
     */
    private float downX;
    /**
     * The jump to the current week happens only on the first draw, never again.
     */
    private boolean weekShown;

    public WeekView(Context context) {
        super(context);
    }

    public WeekView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WeekView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnEventClickListener(final OnEventClickListener listener) {
        super.setOnEventClickListener(new EventClickListener() {
            @Override
            public void onEventClick(com.alamkanak.weekview.WeekViewEvent event, RectF eventRect) {
                // An event of any other WeekViewEvent type throws ClassCastException here.
                listener.onEventClick((WeekViewEvent) event, eventRect);
            }
        });
    }

    public void setEventLongPressListener(final OnEventLongPressListener listener) {
        super.setEventLongPressListener(new EventLongPressListener() {
            @Override
            public void onEventLongPress(com.alamkanak.weekview.WeekViewEvent event, RectF eventRect) {
                listener.onEventLongPress((WeekViewEvent) event, eventRect);
            }
        });
    }

    public void setEmptyViewClickListener(OnEmptyViewClickListener listener) {
        emptyViewClickListener = listener;
        // The wrapper reads both fields when a click comes, so the order in which the two setters
        // are called does not matter.
        registerEmptyViewClick();
    }

    public void setEventShowEmptyClick(OnEventShowEmptyClickListener listener) {
        eventShowEmptyClickListener = listener;
        registerEmptyViewClick();
    }

    private void registerEmptyViewClick() {
        super.setEmptyViewClickListener(new EmptyViewClickListener() {
            @Override
            public void onEmptyViewClicked(Calendar time) {
                // The drag box is hidden before the click listener sees the time.
                if (eventShowEmptyClickListener != null) eventShowEmptyClickListener.updateDragVisibility(false);
                if (emptyViewClickListener != null) emptyViewClickListener.onEmptyViewClick(time);
            }
        });
    }

    /**
     * The listener gets the start of the pressed hour and that hour's cell.
     */
    public void setEmptyViewLongPressListener(final OnEmptyViewLongPressListener listener) {
        super.setEmptyViewLongPressListener(new EmptyViewLongPressListener() {
            @Override
            public void onEmptyViewLongPress(Calendar time) {
                // The library's Calendar is changed in place, so that the time and the cell both
                // start on the hour.
                time.set(Calendar.MINUTE, 0);
                int top = Math.round(getHourTop(time.get(Calendar.HOUR_OF_DAY)));
                float columnWidth = getWidthPerDay() + getColumnGap();
                // The column is the whole number of day widths plus gaps past the header. For
                // example, header 50, day 100 and gap 10 with downX 175 give (125 / 110) = 1
                // column, so left = 50 + 110 = 160.
                int left = Math.round(getHeaderColumnWidth() + (int) ((downX - getHeaderColumnWidth()) / columnWidth) * columnWidth);
                // The cell is one day wide without the gap and one hour high.
                listener.showDragView(time, new Rect(left, top, left + Math.round(getWidthPerDay()), top + getHourHeight()),
                        getHeaderHeight());
            }
        });
    }

    /**
     * Name kept as it stands; callers use this spelling.
     */
    public void setOnScollChangeTime(final OnScrollChangeTimeListener listener) {
        setScrollListener(new ScrollListener() {
            @Override
            public void onFirstVisibleDayChanged(Calendar newFirstVisibleDay, Calendar oldFirstVisibleDay) {
                listener.updateMonthTitle(newFirstVisibleDay);
            }
        });
    }

    public void setMonthChangeListener(MonthChangeListener listener) {
        setWeekViewLoader(new MonthLoaderAdapter(listener));
    }

    public void setDateTimeInterpreter(final DateTimeInterpreter interpreter) {
        super.setDateTimeInterpreter(new com.alamkanak.weekview.DateTimeInterpreter() {
            @Override
            public String interpretDate(Calendar date) {
                return interpreter.interpretDate(date);
            }

            @Override
            public String interpretTime(int hour) {
                // The library's interpretTime is served by this app's interpretHour.
                return interpreter.interpretHour(hour);
            }
        });
    }

    /**
     * Loads the events again.
     */
    public void refresh() {
        notifyDatasetChanged();
    }

    /**
     * The library's first draw goes a week too far back (to the first day of the week before);
     * the grid is then put on the current week.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        // The library draws first, so goToDate works on a grid that has been laid out.
        super.onDraw(canvas);
        if (!weekShown) {
            weekShown = true;
            Calendar weekStart = Calendar.getInstance();
            // Days back to the first day of the week. For example, Wednesday (4) with Monday first
            // (2) gives (4 − 2 + 7) % 7 = 2. The +7 keeps it non-negative: Sunday (1) gives 6.
            weekStart.add(Calendar.DATE, -((weekStart.get(Calendar.DAY_OF_WEEK) - getFirstDayOfWeek() + 7) % 7));
            goToDate(weekStart);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // getAction is not masked, so only the first finger's down is recorded.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
        }
        // Every event still goes to the library, so scrolling and taps keep working.
        return super.onTouchEvent(event);
    }

    /**
     * Height of the day header above the hours: the header row (text and its padding) and the
     * half text heights the library leaves above the line of hour 0.
     */
    public int getHeaderHeight() {
        // For example, padding 10 and text height 20 give 10·2 + 20·2 = 60.
        return getHeaderRowPadding() * 2 + getTextHeight() * 2;
    }

    /**
     * The time shown at height y of this view on the given day, in steps of DRAG_STEP_MINUTES.
     * For example, y a quarter hour and a bit below the line of 9:00 gives 9:15.
     */
    public Calendar getTimeAt(Calendar day, float y) {
        // Minutes since the line of hour 0. With an hour height of 120, y 35 px below the line of
        // 9:00 gives 540 + 35·60/120 = 557.5, which rounds to 37 steps, that is 555 minutes, or
        // 9:15.
        float minutes = (y - getHourTop(0)) * 60 / getHourHeight();
        Calendar time = (Calendar) day.clone();
        time.set(Calendar.HOUR_OF_DAY, 0);
        // Calendar is lenient by default, so 555 minutes roll over into 9:15. A y above hour 0
        // rolls back into the previous day.
        time.set(Calendar.MINUTE, Math.round(minutes / DRAG_STEP_MINUTES) * DRAG_STEP_MINUTES);
        time.set(Calendar.SECOND, 0);
        time.set(Calendar.MILLISECOND, 0);
        return time;
    }

    /** Top of the given hour in this view, as scrolled. */
    private float getHourTop(int hour) {
        // For example, header 60, hour height 120 and first visible hour 8.5 put hour 9 at 60 −
        // 1020 + 1080 = 120.
        return getHeaderHeight() - (float) getFirstVisibleHour() * getHourHeight() + hour * getHourHeight();
    }

    /** The library measures its header and time texts by this sample. */
    private int getTextHeight() {
        Paint paint = new Paint();
        paint.setTextSize(getTextSize());
        Rect bounds = new Rect();
        // A different sample would change the header height and with it every hour top and
        // computed time.
        paint.getTextBounds("00 PM", 0, "00 PM".length(), bounds);
        return bounds.height();
    }

    private float getHeaderColumnWidth() {
        Paint paint = new Paint();
        paint.setTextSize(getTextSize());
        float width = 0;
        // The header column is as wide as the widest of the 24 hour labels, measured through the
        // interpreter set on the library.
        for (int i = 0; i < 24; i++) {
            width = Math.max(width, paint.measureText(getDateTimeInterpreter().interpretTime(i)));
        }
        return width + getHeaderColumnPadding() * 2;
    }

    private float getWidthPerDay() {
        // For example, width 1080, header 80, 7 days and gap 10 give (1080 − 80 − 60) / 7 ≈ 134.3
        // per day.
        return (getWidth() - getHeaderColumnWidth() - getColumnGap() * (getNumberOfVisibleDays() - 1)) / getNumberOfVisibleDays();
    }
}
