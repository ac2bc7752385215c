/*
 * Exposes toWeekView to JavaScript in the success page's WebView; calling it opens
 * WeekViewActivity from the owning activity, using that activity's context.
 */
package com.velmevan.todo.appointment;

import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.velmevan.todo.week.WeekViewActivity;

class AppointJsBridge {
    Context context;
    final AppointSuccussActivity activity;

    AppointJsBridge(AppointSuccussActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @JavascriptInterface
    public void toWeekView() {
        activity.startActivity(new Intent(activity.context, WeekViewActivity.class));
    }
}
