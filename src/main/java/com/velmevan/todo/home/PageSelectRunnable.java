/*
 * When run, moves the month pager to the page for the given year and month.
 */
package com.velmevan.todo.home;

class PageSelectRunnable implements Runnable {
    final CalendarHomeFragment owner;
    private final int year;
    private final int month;

    /**
     * year and month are in the form monthHelper.toPosition expects.
     */
    PageSelectRunnable(CalendarHomeFragment homefragment, int year, int month) {
        owner = homefragment;
        this.year = year;
        this.month = month;
    }

    @Override
    public void run() {
        int position = owner.monthHelper.toPosition(year, month);
        // The one-argument setCurrentItem may animate, unlike the false flag that
        // LayoutInitRunnable passes.
        owner.monthPager.setCurrentItem(position);
    }
}
