/*
 * Updates the title and reloads the calendar index when the month pager settles on a page, but
 * only while the fragment's autoRefresh flag is set.
 */
package com.velmevan.todo.home;

import android.support.v4.view.ViewPager.OnPageChangeListener;

import java.util.Date;

class MonthPageListener implements OnPageChangeListener {
    final CalendarHomeFragment owner;

    MonthPageListener(CalendarHomeFragment homefragment) {
        owner = homefragment;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Any scroll sets autoRefresh again, after CalendarScrollListener.onSlide may have cleared
        // it.
        owner.autoRefresh = true;
    }

    @Override
    public void onPageSelected(int position) {
        int year = owner.monthHelper.getYearAt(position);
        int month = owner.monthHelper.getMonthAt(position);
        if (owner.autoRefresh) {
            owner.updateDateTitle(year, month);
            // Day 0 is passed; only the year and month come from the page.
            Date date = owner.toDate(year, month, 0);
            owner.loadCalendarIndex(date);
        }
    }
}
