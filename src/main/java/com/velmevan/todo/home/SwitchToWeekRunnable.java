package com.velmevan.todo.home;

/**
 * Switches to the week view and sets the header to the month of the current week page.
 */
class SwitchToWeekRunnable
    implements Runnable
{
    final CalendarScrollListener owner;

    SwitchToWeekRunnable(CalendarScrollListener calendarscrolllistener)
    {
        owner = calendarscrolllistener;
    }

    @Override
    public void run()
    {
        // The view switch happens first, so the header is read from the week pager's current page.
        owner.owner.switchToWeek();
        int i = owner.owner.weekHelper.yearAt(owner.owner.weekPager.getCurrentItem());
        int j = owner.owner.weekHelper.monthAt(owner.owner.weekPager.getCurrentItem());
        owner.owner.updateDateTitle(i, j);
    }
}
