/*
 * Keeps navigation inside the success page's WebView: each link is loaded into the same view, and
 * returning true stops the default handling.
 */
package com.velmevan.todo.appointment;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class AppointWebViewClient extends WebViewClient {
    final AppointSuccussActivity activity;

    AppointWebViewClient(AppointSuccussActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
