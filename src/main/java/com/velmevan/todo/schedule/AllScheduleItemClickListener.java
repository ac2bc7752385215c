/*
 * Applies the filter picked from the menu list. The chosen label becomes the first tab's title and
 * the header text, and its index becomes filterType for the all-schedules fragment. It then
 * switches to the first page, refreshes the tab strip and closes the menu.
 */
package com.velmevan.todo.schedule;

import android.view.View;
import android.widget.AdapterView;

class AllScheduleItemClickListener implements AdapterView.OnItemClickListener {
    final AllScheduleActivity activity;
    private final String[] items;

    AllScheduleItemClickListener(AllScheduleActivity activity, String[] items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        AllScheduleActivity.tabTitles[0] = items[i];
        activity.filterType = String.valueOf(i);
        activity.allFragment.setCategoryId(activity.filterType);
        if (activity.viewPager.getCurrentItem() != 0) {
            activity.viewPager.setCurrentItem(0);
        }
        activity.pstsView.notifyDataSetChanged();
        activity.titleTV.setText(items[i]);
        activity.dismissMenu();
    }
}
