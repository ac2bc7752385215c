/*
 * Runs from the handler after the month view hides: switches the fragment to week view and sets
 * the title from the week pager's current page.
 */
package com.velmevan.todo.home;

class SwitchToWeekRunnable
    implements Runnable
{
    final CalendarScrollListener owner;

    SwitchToWeekRunnable(CalendarScrollListener listener)
    {
        owner = listener;
    }

    @Override
    public void run()
    {
        owner.owner.switchToWeek();
        int year = owner.owner.weekHelper.yearAt(owner.owner.weekPager.getCurrentItem());
        int month = owner.owner.weekHelper.monthAt(owner.owner.weekPager.getCurrentItem());
        owner.owner.updateDateTitle(year, month);
    }
}
