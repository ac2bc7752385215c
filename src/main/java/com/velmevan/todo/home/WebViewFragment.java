package com.velmevan.todo.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.velmevan.todo.base.BaseFragment;
import com.velmevan.todo.net.ApiConfig;

/**
 * “资讯”标签页：在页面内打开站点首页。
 */
public class WebViewFragment extends BaseFragment {
    private WebView webView;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        webView = new WebView(getActivity());
        // JavaScript is on for the loaded site page.
        webView.getSettings().setJavaScriptEnabled(true);
        // links open inside the tab
        webView.setWebViewClient(new WebViewClient());
        // The tab opens the API base address itself.
        webView.loadUrl(ApiConfig.getBaseUrl());
        return webView;
    }

    @Override
    public void onDestroyView() {
        // A new WebView is built in each onCreateView, so each one is destroyed with its view.
        webView.destroy();
        super.onDestroyView();
    }
}
