package com.velmevan.todo.session;

import com.umeng.analytics.MobclickAgent;

/**
 * Reports the start and end of a page (an activity or fragment marked with {@link TrackPage}) to
 * the analytics.
 */
public class PageTracker {

    public static void startPage(Object page) {
        // Only annotated classes are reported, under their simple name, so two classes with the
        // same simple name report as one page.
        if (page.getClass().isAnnotationPresent(TrackPage.class)) {
            MobclickAgent.onPageStart(page.getClass().getSimpleName());
        }
    }

    public static void endPage(Object page) {
        if (page.getClass().isAnnotationPresent(TrackPage.class)) {
            MobclickAgent.onPageEnd(page.getClass().getSimpleName());
        }
    }
}
