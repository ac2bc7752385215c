package com.velmevan.todo.home;

/**
 * Moves the month pager to the page for a given year and month.
 */
class PageSelectRunnable implements Runnable {
    final CalendarHomeFragment owner;
    private final int year;
    private final int month;

    /**
     * i is the year and j is the month, in the form monthHelper.toPosition expects.
     */
    PageSelectRunnable(CalendarHomeFragment homefragment, int i, int j) {
        owner = homefragment;
        year = i;
        month = j;
    }

    @Override
    public void run() {
        int i = owner.monthHelper.toPosition(year, month);
        owner.monthPager.setCurrentItem(i);
    }
}
