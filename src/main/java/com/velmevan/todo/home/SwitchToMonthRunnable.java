/*
 * Runs from the handler after the month view is shown again: switches the fragment to month view
 * and sets the title from the month pager's current page.
 */
package com.velmevan.todo.home;

class SwitchToMonthRunnable
    implements Runnable
{
    final CalendarScrollListener owner;

    SwitchToMonthRunnable(CalendarScrollListener listener)
    {
        owner = listener;
    }

    @Override
    public void run()
    {
        // owner.owner is the CalendarHomeFragment behind the scroll listener.
        owner.owner.switchToMonth();
        int year = owner.owner.monthHelper.getYearAt(owner.owner.monthPager.getCurrentItem());
        int month = owner.owner.monthHelper.getMonthAt(owner.owner.monthPager.getCurrentItem());
        owner.owner.updateDateTitle(year, month);
    }
}
