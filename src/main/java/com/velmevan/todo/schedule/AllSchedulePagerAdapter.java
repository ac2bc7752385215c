/*
 * Serves the four pages of AllScheduleActivity (all, created, joined and done), each a
 * ScheduleListFragment told its category type through arguments. Each fragment is built on first
 * request and cached in the activity's matching field, so later requests and the filter listener
 * reach the same instance. The page count and titles come from the activity's static tabTitles
 * array.
 */
package com.velmevan.todo.schedule;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.velmevan.todo.home.ScheduleListFragment;

class AllSchedulePagerAdapter extends FragmentPagerAdapter {
    final AllScheduleActivity activity;

    public AllSchedulePagerAdapter(AllScheduleActivity activity, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int position) {
        // A new Bundle is made on each call but attached only when a fragment is first built, so a
        // cached fragment keeps its first arguments.
        Bundle args = new Bundle();
        ScheduleListFragment fragment = null;
        // Any position past 3 matches no case and returns null, so tabTitles must hold at most
        // four titles.
        switch (position) {
            case 0:
                // A later filterType reaches the "all" fragment through AllScheduleItemClickListener.
                if (activity.allFragment == null) {
                    args.putString("param_category_type", "type_all");
                    args.putString("param_category_id", activity.filterType);
                    activity.allFragment = new ScheduleListFragment();
                    activity.allFragment.setArguments(args);
                }
                fragment = activity.allFragment;
                break;
            case 1:
                if (activity.createdFragment == null) {
                    args.putString("param_category_type", "type_create");
                    activity.createdFragment = new ScheduleListFragment();
                    activity.createdFragment.setArguments(args);
                }
                fragment = activity.createdFragment;
                break;

            case 2:
                if (activity.joinedFragment == null) {
                    args.putString("param_category_type", "type_join");
                    activity.joinedFragment = new ScheduleListFragment();
                    activity.joinedFragment.setArguments(args);
                }
                fragment = activity.joinedFragment;
                break;

            case 3:
                if (activity.doneFragment == null) {
                    args.putString("param_category_type", "type_complete");
                    activity.doneFragment = new ScheduleListFragment();
                    activity.doneFragment.setArguments(args);
                }
                fragment = activity.doneFragment;
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return AllScheduleActivity.tabTitles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Below getCount the modulo leaves the index as is, for example 3 % 4 = 3; a larger
        // position would wrap, as in 5 % 4 = 1.
        return AllScheduleActivity.tabTitles[position % AllScheduleActivity.tabTitles.length];
    }


}
