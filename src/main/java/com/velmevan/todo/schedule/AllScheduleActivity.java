/*
 * Shows all schedules in four tabbed lists and offers a group filter and a delete mode for the
 * current tab. The pager adapter fills the ViewPager, and the tab strip follows it. A popup of
 * seven group names opens below the title bar; its item and dismiss listeners are built with this
 * activity. Delete mode swaps the delete icon for a cancel text and calls into the
 * ScheduleListFragment field that matches the current tab.
 */
package com.velmevan.todo.schedule;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.PopupWindowCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.common.lib.bind.BindView;
import com.velmevan.todo.R;
import com.velmevan.todo.base.BaseActivity;
import com.velmevan.todo.home.ScheduleListFragment;
import com.astuetz.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

/**
 * 所有日程
 *
 */
public class AllScheduleActivity extends BaseActivity implements View.OnClickListener{
	/**
	 * Tab order matches the indices in currentFragment: 0 all, 1 created, 2 joined, 3 done.
	 */
	static final String[] tabTitles = new String[] { "全部", "创建", "参与", "完成" };
	
	String filterType = "0";
	
	@BindView(id = R.id.home_left_menu_iv , click=true)
	private ImageView leftMenu;
	
	@BindView(id = R.id.home_all_schedule_center_layout , click=true)
	private View centerMenu;
	
	@BindView(id = R.id.home_right_delete_iv , click=true)
	private ImageView rightDelete;
	
	/**
	 * Bound with click=true, but onClick has no case for this id, so its clicks do nothing.
	 */
	@BindView(id = R.id.home_right_today_iv , click=true)
	private ImageView rightToday;
	
	@BindView(id = R.id.home_right_cancel_tv , click=true)
	private TextView rightCancel;
	
	@BindView(id = R.id.title_layout)
	private View titleLayout;
	
	@BindView(id = R.id.sliding_tabs)
	PagerSlidingTabStrip pstsView;
	
	@BindView(id = R.id.view_pager)
	ViewPager viewPager;
	
	@BindView(id = R.id.home_all_schedule_center_title_tv)
	TextView titleTV;
	
	private FragmentPagerAdapter pagerAdapter;
	
	private PopupWindow menuPopup;
	
	/**
	 * Null until set elsewhere; currentFragment returns whichever of these matches the selected
	 * tab.
	 */
	ScheduleListFragment allFragment = null;
	ScheduleListFragment createdFragment =null;
	ScheduleListFragment joinedFragment = null;
	ScheduleListFragment doneFragment = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before any content view is set, so this precedes
		// setContentView.
		supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_all_schedule);
		initViews();
	}
	
	private void initViews(){
		// Starting state: the delete icon shows and cancel is hidden; the delete-mode methods swap
		// the two.
		rightDelete.setVisibility(View.VISIBLE);
		rightCancel.setVisibility(View.GONE);
		
		pagerAdapter = new AllSchedulePagerAdapter(this, getSupportFragmentManager());
		viewPager.setAdapter(pagerAdapter);
		pstsView.setViewPager(viewPager);
		pstsView.setShouldExpand(true);
		initPopupMenu();
		
	}
	
	/**
	 * 弹出日程分组
	 */
	private void initPopupMenu(){
		View root = LayoutInflater.from(this).inflate(R.layout.all_schedule_groups_layout, null);
		// Full screen width, height fitted to the list.
		menuPopup = new PopupWindow(root, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		menuPopup.setFocusable(true);
		menuPopup.setTouchable(true);
		// A PopupWindow needs a background drawable for outside touches and the back key to
		// dismiss it on older platform versions.
		menuPopup.setBackgroundDrawable(new ColorDrawable());
		ListView lv = (ListView) root.findViewById(R.id.home_schedule_groups_lv);

		List<String> items = new ArrayList<String>();
		String[] menus = { "全部约", "默认", "工作", "学习", "娱乐", "纪念", "预约" };
		for (int i = 0; i < menus.length; i++) {
			items.add(menus[i]);
		}

		ListAdapter adapter = new AllScheduleFilterAdapter(this, this, items);
		lv.setAdapter(adapter);
		// The listener gets the same array, so a clicked position maps to its group name.
		lv.setOnItemClickListener(new AllScheduleItemClickListener(this, menus));
		menuPopup.setOnDismissListener(new AllSchedulePopupDismissListener(this));
	}
	
	private void toggleMenu(){
		if(menuPopup != null){
			if(!menuPopup.isShowing()){			
				// Drops the popup below the title layout, 2 pixels down; a second tap while it
				// shows dismisses it.
				PopupWindowCompat.showAsDropDown(menuPopup, titleLayout, 0, 2, Gravity.CENTER);
			} else {
				menuPopup.dismiss();
			}
		}
	}
	
	
	/**
	 * Package-private so the popup's listeners can close it.
	 */
	final void dismissMenu(){
		if(menuPopup != null)
			menuPopup.dismiss();
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.home_left_menu_iv:
			finish();
			break;
		case R.id.home_all_schedule_center_layout:
			toggleMenu();
			break;
		case R.id.home_right_delete_iv:
			enterDeleteMode();
			break;
		case R.id.home_right_cancel_tv:
			exitDeleteMode();
			break;
		}
	}

	
	private void enterDeleteMode(){
		ScheduleListFragment selectedFragment = currentFragment();
		// The fragment field for the current tab must already be assigned, or this call has no
		// target.
		selectedFragment.showDeleteMode();
		rightCancel.setVisibility(View.VISIBLE);
		rightDelete.setVisibility(View.GONE);
	}
	
	private void exitDeleteMode(){
		ScheduleListFragment selectedFragment = currentFragment();
		selectedFragment.hideDeleteMode();
		rightDelete.setVisibility(View.VISIBLE);
		rightCancel.setVisibility(View.GONE);
	}
	
	/**
	 * Any tab index outside 0 to 3 yields null.
	 */
	private ScheduleListFragment currentFragment(){
		ScheduleListFragment selectedFragment = null;
		int currentTab = viewPager.getCurrentItem();
		switch(currentTab){
		case 0: selectedFragment = allFragment;
			break;
		case 1: selectedFragment = createdFragment;
			break;
		case 2: selectedFragment = joinedFragment;
			break;
		case 3: selectedFragment = doneFragment;
			break;
		}
		return selectedFragment;
	}
}
