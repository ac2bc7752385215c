/*
 * Order list screen with a tab strip over a ViewPager. OrderListPagerAdapter supplies the pages
 * and TAB_TITLES names the four tabs. onCreate sets the layout before building the title bar and
 * pager, because the bound views come from that layout.
 */
package com.velmevan.todo.appointment;

import android.os.Bundle;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.common.lib.bind.BindView;
import com.common.lib.ui.TopBar;
import com.velmevan.todo.R;
import com.velmevan.todo.base.BaseActivity;
import com.astuetz.PagerSlidingTabStrip;

public class OrderListActivity extends BaseActivity {
	/**
	 * Filled from the layout by the BindView annotation, so it is only usable after
	 * setContentView.
	 */
	@BindView(value = R.id.appoint_tab)
	private PagerSlidingTabStrip pstsView;

	@BindView(value = R.id.appoint_pager)
	private ViewPager viewPager;

	private void setupTitleBar() {
		TopBar topBar = getTopBar();
		topBar.setTitle("订单管理");
		ImageView close = topBar.createLeftButton();
		close.setBackgroundResource(R.drawable.app_nav_background);
		close.setOnClickListener(new OrderListCloseListener(this));
		topBar.setLeftView(close);
	}

	private FragmentPagerAdapter pagerAdapter;

	private void setupViewPager() {
		pagerAdapter = new OrderListPagerAdapter(this ,getSupportFragmentManager());
		viewPager.setAdapter(pagerAdapter);
		// A limit of 4 keeps every neighbouring page of the four tabs alive, so switching tabs
		// does not rebuild their fragments.
		viewPager.setOffscreenPageLimit(4);
		// The strip is attached after the pager has its adapter, because it reads the page titles
		// from that adapter.
		pstsView.setViewPager(viewPager);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_list);
		setupTitleBar();
		setupViewPager();
	}
	/**
	 * Tab labels in page order: waiting for visit, visited, cancelled, all.
	 */
	static final String[] TAB_TITLES = new String[]{"待到店" ,"已到店", "已取消", "全部"};
}
