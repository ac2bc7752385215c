/*
 * Passes the calendar's touch events to a ListSlideHelper, together with the fragment's touch
 * offset and the top of the selected month row, and returns its consume result.
 */
package com.velmevan.todo.home;

import android.view.MotionEvent;
import android.view.View;

import com.velmevan.todo.calendar.ListSlideHelper;

class CalendarTouchListener implements View.OnTouchListener {
    final CalendarHomeFragment owner;
    private final ListSlideHelper detector;

    CalendarTouchListener(CalendarHomeFragment homefragment, ListSlideHelper slideHelper) {
        owner = homefragment;
        detector = slideHelper;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        float touchOffset = owner.touchOffset;
        // Top edge of the selected row, e.g. rowHeight 120 and selectedIndex 2 give 240.
        int rowTop = owner.rowHeight * owner.monthAdapter.selectedIndex;
        return detector.handleTouch(event, touchOffset, rowTop);
    }
}
