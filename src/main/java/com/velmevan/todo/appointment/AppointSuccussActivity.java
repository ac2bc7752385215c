/*
 * Screen that shows an appointment result page in a full-screen WebView. onCreate reads the page
 * address from the intent extra "param_web_url", builds the title bar, then sets up the WebView
 * and loads the page. JavaScript is enabled and an AppointJsBridge is exposed to the page. The
 * back key first steps back through the WebView's history before leaving the activity.
 */
package com.velmevan.todo.appointment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import com.common.lib.ui.TopBar;
import com.velmevan.todo.R;
import com.velmevan.todo.base.BaseActivity;

public class AppointSuccussActivity extends BaseActivity {
	/**
	 * Replaced in onCreate by the intent extra, which is null if the caller did not supply it.
	 */
	private String url = "";
	private WebView webView;
	Context context;
	private void setupTitleBar() {
		TopBar topBar = this.getTopBar();
		topBar.setTitle("预约状态");
		ImageView clean = topBar.createLeftButton();
		clean.setImageResource(R.drawable.app_nav_background);
		clean.setOnClickListener(new AppointSuccessCloseListener(this));
		topBar.setLeftView(clean);
	}
	@SuppressLint({ "SetJavaScriptEnabled", "JavascriptInterface" })
	private void setupWebView() {
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebChromeClient(new AppointWebChromeClient(this));
		// LOAD_NO_CACHE makes every load fetch from the network, so the page always reflects the
		// current state.
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		webView.setWebViewClient(new AppointWebViewClient(this));
		// The page reaches the bridge's exposed methods through the JavaScript global name
		// "Android".
		webView.addJavascriptInterface(new AppointJsBridge(this ,this), "Android");
		webView.loadUrl(url);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		this.url = getIntent().getStringExtra("param_web_url");
		webView = new WebView(this);
		// The WebView is the whole content view, so no layout file is used.
		setContentView(webView);
		setupTitleBar();
		// setupWebView must run after webView is created above and after url is read, because it
		// loads url at its end.
		setupWebView();
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// While the WebView has history, back goes to the previous page. Only on the first page
		// does back reach the default handling, which closes the activity.
		if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
			webView.goBack();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
}
