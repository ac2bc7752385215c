/*
 * First-run guide: four full-screen images in a ViewPager with a row of dot indicators, where the
 * last page shows a button that records the guide as seen and opens login. The indicators, pages,
 * go button and indicator container are package-visible because GuidePageListener updates them on
 * each page change. The static isGuideShown and markGuideShown keep a stored guide version that
 * EntryActivity checks to decide whether to show this screen.
 */
package com.velmevan.todo.base;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.common.lib.bind.BindView;
import com.common.lib.bind.OnClick;
import com.common.lib.util.SystemUtils;
import com.velmevan.todo.R;
import com.velmevan.todo.mine.LoginActivity;
import com.velmevan.todo.session.PrefsUtils;

import java.util.ArrayList;

/**
 * GuideActivity, 指导界面的Activity
 * 1. 指导界面Pager的Adapter
 * 2. 返回所有Views
 * 3. 跳转到登录界面。
 * 4. 指导版本的设置
 * 5. 是否是老用户？
 * 6. 指导界面Indicators
 */
public class GuideActivity extends BaseActivity {
    /**
     * 6. 指导界面Indicators
     */
    ArrayList<ImageView> indicators;

    /**
     * 2. 返回所有Views
     */
    ArrayList<View> pages;

    /**
     * 1. 指导界面的Pager
     */
    @BindView(id = R.id.pager)
    private ViewPager viewPager;

    /**
     * 3. 跳转到登录界面。
     */
    @BindView(id = R.id.go)
    View go;

    /**
     * 6. 指导界面Indicators的容器
     */
    @BindView(id = R.id.id_indicators)
    LinearLayout indicatorLayout;

    /**
     * 4. 创建一页View
     */
    private View createPage(int resId) {
        // Each page is a white, full-size ImageView that scales its drawable to fit without
        // cropping.
        ImageView image = new ImageView(this);
        image.setBackgroundColor(Color.WHITE);
        image.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        image.setImageResource(resId);

        return image;
    }

    private void initViews() {
        setContentView(R.layout.activity_guide);

        pages = new ArrayList<View>();
        pages.add(createPage(R.drawable.foot_book_guide_bg1));
        pages.add(createPage(R.drawable.foot_book_guide_bg2));
        pages.add(createPage(R.drawable.foot_book_guide_bg3));
        pages.add(createPage(R.drawable.foot_book_guide_bg4));

        viewPager.setAdapter(new GuidePagerAdapter(pages));
        viewPager.addOnPageChangeListener(new GuidePageListener(this));

        // Dots are 10dp squares with 8dp on each side, converted to pixels for this screen; one
        // dot is made per page and only the first starts red, matching the pager's first page.
        int size = SystemUtils.dpToPx(this, 10f);
        LinearLayout.LayoutParams params =
                new LinearLayout.LayoutParams(size, size);
        params.leftMargin = params.rightMargin =
                SystemUtils.dpToPx(this, 8f);

        indicators = new ArrayList<ImageView>();
        for (int i = 0; i < pages.size(); ++i) {
            ImageView indicator = new ImageView(this);
            indicator.setImageResource(i == 0
                    ? R.drawable.dndn_tiyan_red_dot
                    : R.drawable.dndn_tiyan_white_dot);
            indicatorLayout.addView(indicator, params);
            indicators.add(indicator);
        }
    }

    /**
     * 5. 是否是老用户？
     */
    public static boolean isGuideShown(Context context) {
        try {
            // A stored version of 1 or more counts as shown; if reading the preference throws, the
            // user is treated as new and sees the guide again.
            return (PrefsUtils.getGuideVersion(context) >= 1);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 3. 跳转到登录界面。
     */
    @OnClick(id = R.id.go)
    private void enter() {
        // Marked before leaving so the next launch skips the guide.
        markGuideShown(this);
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }

    /**
     * 4. 指导版本的设置
     */
    public static void markGuideShown(Context context) {
        // Writes 1, the lowest value isGuideShown accepts.
        PrefsUtils.saveGuideVersion(context, 1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initViews();
    }
}
