/*
 * Runnable posted by MonthPagerAdapter.instantiateItem. It fills the pooled page view for a pager
 * position, passing minYear and the raw position as the month, e.g. 14, which fillMonth passes
 * through calendarProvider.normalizeMonth.
 */
package com.velmevan.todo.calendar;

class MonthPageUpdater implements Runnable {
    final MonthPagerAdapter adapter;
    private final int position;

    MonthPageUpdater(MonthPagerAdapter monthPagerAdapter, int position) {
        this.adapter = monthPagerAdapter;
        this.position = position;
    }

    @Override
    public void run() {
        adapter.fillMonth(adapter.pageViews[position % adapter.pageViews.length],
                YearRange.minYear,
                position);
    }
}
