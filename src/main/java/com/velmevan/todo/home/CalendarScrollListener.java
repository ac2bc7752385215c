/*
 * Turns the calendar's slide callbacks into one switch to week view when the month grid is hidden
 * and one switch back when it is shown, posting the switch runnables to the fragment's handler.
 */
package com.velmevan.todo.home;

import com.velmevan.todo.calendar.SlideCallback;

class CalendarScrollListener implements SlideCallback {
    final CalendarHomeFragment owner;
    /**
     * The three flags make onHidden and onShown each act once per transition; all three start
     * true.
     */
    private boolean hideReady;
    private boolean showReady;
    private boolean idle;

    CalendarScrollListener(CalendarHomeFragment homefragment) {
        owner = homefragment;
        hideReady = true;
        showReady = true;
        idle = true;
    }

    @Override
    public void onHidden() {
        // Example: hidden, hidden again, then shown switches to week once and back to month once,
        // because the first onHidden clears hideReady and re-arms showReady.
        if (hideReady) {
            owner.weekTitleEnabled = false;
            // Clears weekTitleEnabled, which WeekPageListener checks before it updates the title.
            owner.handler.post(new SwitchToWeekRunnable(this));
            hideReady = false;
            showReady = true;
            idle = true;
        }
    }

    @Override
    public void onSlide(boolean shrink) {
        // The first slide after an idle state re-arms both switches; a slide that does not shrink
        // also clears the autoRefresh flag that MonthPageListener checks.
        if (idle) {
            hideReady = true;
            showReady = true;
            idle = false;
            if (!shrink) {
                owner.autoRefresh = false;
            }
        }
    }

    @Override
    public void onShown() {
        if (showReady) {
            hideReady = true;
            showReady = false;
            idle = true;
            owner.handler.post(new SwitchToMonthRunnable(this));
        }
    }
}
