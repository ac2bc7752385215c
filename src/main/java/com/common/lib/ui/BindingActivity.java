package com.common.lib.ui;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;

import com.common.lib.app.LifecycleHost;
import com.common.lib.app.LifecycleListener;
import com.common.lib.bind.ViewBinder;
import com.common.lib.util.ViewUtil;
import com.velmevan.todo.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity whose action bar shows a {@link TopBar} and whose content view is bound by
 * {@link ViewBinder} each time it is set. Without an action bar (no-title windows) there is no
 * TopBar.
 */
public abstract class BindingActivity extends AppCompatActivity implements LifecycleHost {
	private TopBar topBar;
	private final List<LifecycleListener> lifecycleListeners = new ArrayList<LifecycleListener>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.setDisplayShowHomeEnabled(false);
			actionBar.setDisplayShowTitleEnabled(false);
			actionBar.setDisplayShowCustomEnabled(true);
			actionBar.setCustomView(R.layout.topbar);
			topBar = new TopBar(this, actionBar, getLayoutInflater());
		}
	}

	public TopBar getTopBar() {
		return topBar;
	}

	/**
	 * The window's content root, the anchor popups are shown at.
	 */
	public View getContentRootView() {
		return ViewUtil.getContentView(this);
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		ViewBinder.bind(this, getContentRootView(), this);
	}

	@Override
	public void setContentView(View view) {
		super.setContentView(view);
		ViewBinder.bind(this, getContentRootView(), this);
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		super.setContentView(view, params);
		ViewBinder.bind(this, getContentRootView(), this);
	}

	@Override
	public void addLifecycleListener(LifecycleListener listener) {
		lifecycleListeners.add(listener);
	}

	@Override
	protected void onDestroy() {
		for (LifecycleListener listener : lifecycleListeners) {
			listener.onDestroy();
		}
		lifecycleListeners.clear();
		super.onDestroy();
	}
}
