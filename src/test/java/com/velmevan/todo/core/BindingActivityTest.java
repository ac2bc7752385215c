package com.velmevan.todo.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.velmevan.todo.R;
import com.velmevan.todo.base.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A screen of the app: its layout bound by setContentView, its TopBar title and back button. */
@RunWith(RobolectricTestRunner.class)
public class BindingActivityTest {

    @Test
    public void webPageLoadsIntoBoundViewUnderItsTitle() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra("url", "http%3A%2F%2F127.0.0.1%2Fhelp.html").putExtra("title", "使用帮助");
        WebActivity activity = Robolectric.buildActivity(WebActivity.class, intent).setup().get();

        // the @BindView field is the layout's WebView: the page went into it
        WebView webView = (WebView) activity.findViewById(R.id.web_view);
        assertEquals("http://127.0.0.1/help.html", shadowOf(webView).getLastLoadedUrl());

        ViewGroup center = (ViewGroup) activity.getWindow().getDecorView().findViewById(R.id.topbar_center);
        assertEquals("使用帮助", ((TextView) center.getChildAt(0)).getText().toString());

        activity.getTopBar().getLeftView().performClick();
        assertTrue(activity.isFinishing());
    }
}
