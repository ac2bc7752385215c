package com.velmevan.todo.home;

import android.view.MotionEvent;
import android.view.View;

import com.velmevan.todo.calendar.ListSlideHelper;

/**
 * Passes touches to the slide helper, together with the offsets of the selected month row.
 */
class CalendarTouchListener implements View.OnTouchListener {
    final CalendarHomeFragment owner;
    private final ListSlideHelper detector;

    CalendarTouchListener(CalendarHomeFragment homefragment, ListSlideHelper listslidehelper) {
        owner = homefragment;
        detector = listslidehelper;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionevent) {
        float i = owner.touchOffset;
        // Pixel top of the selected row, e.g. row 2 at 80 px gives 160.
        int j = owner.rowHeight * owner.monthAdapter.selectedIndex;
        return detector.handleTouch(motionevent, i, j);
    }
}
