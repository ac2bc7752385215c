/*
 * On each week page selection, reloads the calendar index for that week's year and month, and
 * updates the title only while weekTitleEnabled is set.
 */
package com.velmevan.todo.home;

import android.support.v4.view.ViewPager.OnPageChangeListener;

import java.util.Date;

class WeekPageListener implements OnPageChangeListener {
    final CalendarHomeFragment owner;

    WeekPageListener(CalendarHomeFragment homefragment) {
        owner = homefragment;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Scrolling re-enables the title update that CalendarScrollListener.onHidden turns off.
        owner.weekTitleEnabled = true;
    }

    @Override
    public void onPageSelected(int position) {
        int year = owner.weekHelper.yearAt(position);
        int month = owner.weekHelper.monthAt(position);
        if (owner.weekTitleEnabled) {
            owner.updateDateTitle(year, month);
        }
        // The load runs even when the title update is skipped.
        Date date = owner.toDate(year, month, 0);
        owner.loadCalendarIndex(date);
    }
}
