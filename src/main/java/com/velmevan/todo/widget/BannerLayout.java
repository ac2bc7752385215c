/*
 * Pages come from the private BannerAdapter, which is set once in the constructor and reads the
 * urls list. setViewUrls replaces that list and notifies the adapter, and a tap on a page calls
 * whichever listener is set at the moment of the tap.
 */
package com.velmevan.todo.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.common.lib.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * A swipeable row of images loaded from URLs, one page each; a tap reports the page's index.
 */
public class BannerLayout extends ViewPager {
    /**
     * The class keeps its own copy, so later changes to the caller's list do not alter the pages.
     */
    private final List<String> urls = new ArrayList<String>();
    private ImageClickListener listener;

    public BannerLayout(Context context) {
        this(context, null);
    }

    public BannerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdapter(new BannerAdapter());
    }

    /**
     * The list is cleared before adding, so the pages are exactly viewUrls, and an empty list
     * leaves none. A null list makes addAll throw.
     */
    public void setViewUrls(List<String> viewUrls) {
        urls.clear();
        urls.addAll(viewUrls);
        getAdapter().notifyDataSetChanged();
    }

    public void setOnBannerItemClickListener(ImageClickListener listener) {
        this.listener = listener;
    }

    private class BannerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return urls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        /**
         * Each page the pager asks for gets a fresh ImageView. That view is also the page's key
         * object, which is why isViewFromObject compares by identity and destroyItem casts it back
         * to a View.
         */
        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageLoader.displayImage(urls.get(position), image);
            image.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onImageClick(position);
                    }
                }
            });
            container.addView(image);
            return image;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
