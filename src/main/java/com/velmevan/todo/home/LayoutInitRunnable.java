/*
 * Sizes the calendar pagers from one measured row and positions both of them on today. The month
 * pager gets six rows and the week pager one; touchOffset is five rows and scrollOffset is the
 * selected row's top. For example, a 100-pixel row with selectedIndex 3 gives 600, 100, 500 and
 * 300. It then selects today in the week adapter and sets the title from the month pager's page.
 */
package com.velmevan.todo.home;

import android.view.View;
import android.view.ViewGroup;

class LayoutInitRunnable implements Runnable {
    final CalendarHomeFragment owner;

    LayoutInitRunnable(CalendarHomeFragment homefragment) {
        owner = homefragment;
    }

    @Override
    public void run() {
        // 月份视图高度
        ViewGroup viewgroup = (ViewGroup) owner.monthPager.getChildAt(0);
        View view = viewgroup.getChildAt(0);
        owner.rowHeight = view.getHeight();
        ViewGroup.LayoutParams layoutparams = owner.monthPager.getLayoutParams();

        layoutparams.height = owner.rowHeight * 6; // 月份高度
        owner.monthPager.setLayoutParams(layoutparams);

        // 周视图高度
        ViewGroup.LayoutParams layoutparams1 = owner.weekPager.getLayoutParams();
        layoutparams1.height = owner.rowHeight; // 周高度
        owner.weekPager.setLayoutParams(layoutparams1);

        owner.touchOffset = owner.rowHeight * 5;
        owner.scrollOffset = owner.rowHeight * owner.monthAdapter.selectedIndex;

        // 首先加载周视图
        int i = owner.weekHelper.toPosition(owner.todayYear, owner.todayMonth, owner.todayDay);
        // Passing false jumps to the page without animation.
        owner.weekPager.setCurrentItem(i, false);

        // 周视图适配器
        owner.weekAdapter.selectDay(owner.todayYear, owner.todayMonth, owner.todayDay);

        // 更新月份视图
        int j = owner.monthHelper.toPosition(owner.todayYear, owner.todayMonth);
        owner.monthPager.setCurrentItem(j, false);
        owner.updateDateTitle(owner.monthHelper.getYearAt(j), owner.monthHelper.getMonthAt(j));
    }
}
