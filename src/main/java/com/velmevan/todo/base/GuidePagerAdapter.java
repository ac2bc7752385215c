/*
 * Pager adapter over a fixed list of prebuilt views: each page's key object is the view itself, so
 * isViewFromObject compares by identity, and views are added to and removed from the pager rather
 * than created anew.
 */
package com.velmevan.todo.base;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;

class GuidePagerAdapter extends PagerAdapter {
    private ArrayList<View> pages;

    public GuidePagerAdapter(ArrayList<View> pages) {
        this.pages = pages;
    }

    @Override
    public void destroyItem(View viewPager, int index, Object object) {
        ((ViewPager) viewPager).removeView(pages.get(index));
    }

    @Override
    public int getCount() {
        return pages != null ? pages.size() : 0;
    }

    @Override
    public Object instantiateItem(View viewPager, int index) {
        ((ViewPager) viewPager).addView(pages.get(index), 0);
        return pages.get(index);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return (view == object);
    }
}
