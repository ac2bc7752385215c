/*
 * Page-change listener for GuideActivity that reads the activity's indicators, pages and go button
 * directly. On each selected page it turns that page's dot red and the rest white. On the last
 * page it shows the go button and hides the dot row, and on any other page it does the reverse.
 */
package com.velmevan.todo.base;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.velmevan.todo.R;

class GuidePageListener implements ViewPager.OnPageChangeListener {
    final GuideActivity guideActivity;

    GuidePageListener(GuideActivity activity) {
        guideActivity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        for (int i = 0; i < guideActivity.indicators.size(); ++i) {
            guideActivity.indicators.get(i).setImageResource(i == position
                    ? R.drawable.dndn_tiyan_red_dot
                    : R.drawable.dndn_tiyan_white_dot);
        }

        // With four pages, position 3 is the last page.
        boolean isLastPage = (position == guideActivity.pages.size() - 1);
        guideActivity.go.setVisibility(isLastPage
                ? View.VISIBLE : View.GONE);

        if (isLastPage) {
            guideActivity.indicatorLayout.setVisibility(View.GONE);
        } else {
            guideActivity.indicatorLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
