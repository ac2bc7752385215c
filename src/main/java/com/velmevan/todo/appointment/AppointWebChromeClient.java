/*
 * Chrome client for the success page's WebView; it overrides onJsAlert but passes each alert
 * straight to the default WebChromeClient handling.
 */
package com.velmevan.todo.appointment;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class AppointWebChromeClient extends WebChromeClient {
    final AppointSuccussActivity activity;

    AppointWebChromeClient(AppointSuccussActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
        return super.onJsAlert(view, url, message, result);
    }
}
