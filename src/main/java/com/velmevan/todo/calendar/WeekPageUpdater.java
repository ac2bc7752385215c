/*
 * Runnable posted by WeekPagerAdapter.instantiateItem that fills the pooled week row for a pager
 * position.
 */
package com.velmevan.todo.calendar;

class WeekPageUpdater implements Runnable {
    final WeekPagerAdapter adapter;
    private final int position;

    WeekPageUpdater(WeekPagerAdapter weekPagerAdapter, int position) {
        this.adapter = weekPagerAdapter;
        this.position = position;
    }

    @Override
    public void run() {
        // Week n starts from day n*7+1 of January of minYear, e.g. position 2 gives day 15;
        // fillWeek hands day numbers past January to calendarProvider.
        adapter.fillWeek(adapter.pageViews[position % adapter.pageViews.length],
                YearRange.minYear,
                0,
                (position * 7) + 1); //+1 as zero based ,so to match calendar

    }
}
