package com.velmevan.todo.home;

/**
 * Switches to the month view and sets the header to the current month page.
 */
class SwitchToMonthRunnable
    implements Runnable
{
    final CalendarScrollListener owner;

    SwitchToMonthRunnable(CalendarScrollListener calendarscrolllistener)
    {
        owner = calendarscrolllistener;
    }

    @Override
    public void run()
    {
        // The view switch happens first, so the header is read from the month pager's current
        // page.
        owner.owner.switchToMonth();
        int i = owner.owner.monthHelper.getYearAt(owner.owner.monthPager.getCurrentItem());
        int j = owner.owner.monthHelper.getMonthAt(owner.owner.monthPager.getCurrentItem());
        owner.owner.updateDateTitle(i, j);
    }
}
