/*
 * Web client that returns true for every link the page tries to follow, so the WebView stays on
 * the loaded page.
 */
package com.velmevan.todo.base;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class WebPageClient extends WebViewClient {
    final WebActivity activity;

    WebPageClient(WebActivity webActivity) {
        activity = webActivity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // 拦截页面内的所有跳转
        return true;
    }
}
