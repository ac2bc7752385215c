/*
 * Posted by scrollToToday in week mode; when it runs, it converts the stored year, zero-based
 * month and day into a week page and moves there with the pager's default animation.
 */
package com.velmevan.todo.home;

class DateScrollRunnable implements Runnable {
    final CalendarHomeFragment host;
    private final int year;
    private final int month;
    private final int day;

    DateScrollRunnable(CalendarHomeFragment host, int year, int month, int day) {
        this.host = host;
        this.year = year;
        this.month = month;
        this.day = day;
    }

    @Override
    public void run() {
        host.weekPager.setCurrentItem(host.weekHelper.toPosition(year, month, day));
    }
}
