/*
 * Shows a web page whose address and title come from the "url" and "title" intent extras; the URL
 * is percent-decoded as UTF-8 before loading, so "%20" becomes a space, and WebPageClient then
 * blocks in-page navigation.
 */
package com.velmevan.todo.base;

import android.os.Bundle;
import android.webkit.WebView;

import com.common.lib.bind.BindView;
import com.velmevan.todo.R;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * 公用展示H5页面的Activity。  封装成该应用程序的内容。
 */
public class WebActivity extends BaseActivity {
    @BindView(id = R.id.web_view)
    private WebView webView;
    private String url = "";
    private String title = "";

    private void loadPage() {
        try {
            webView.loadUrl(URLDecoder.decode(url, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        webView.setWebViewClient(new WebPageClient(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        /**
         * 1. Get Data
         */
        Bundle bundle = getIntent().getExtras();
        // Without extras the bundle is null and the exception is swallowed, leaving both fields as
        // empty strings.
        try {
            url = bundle.getString("url");
            title = bundle.getString("title");
        } catch (Exception e) {
        }

        setContentView(R.layout.activity_web);
        //2. Set Title
        getTopBar().setTitle(title);

        //3. Load Page
        loadPage();
    }
}
