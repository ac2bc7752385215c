/*
 * Main screen with a bottom tab bar that swaps fragments in one container. Tab clicks go through
 * switchTab, which highlights the tab, hides the current fragment, shows or adds the target and
 * sets the top bar; selectedTab records the shown index, and -1 means no tab is highlighted. The
 * calendar tab opens CreateScheduleActivity instead, and any activity result brings the screen
 * back to the home tab. Back steps to the home tab first and exits only on a second press within
 * two seconds.
 */
package com.velmevan.todo.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.lib.bind.BindView;
import com.common.lib.ui.TopBar;
import com.velmevan.todo.R;
import com.velmevan.todo.home.HomeFragment;
import com.velmevan.todo.home.CalendarHomeFragment;
import com.velmevan.todo.home.ProfileFragment;
import com.velmevan.todo.home.WebViewFragment;
import com.velmevan.todo.schedule.CreateScheduleActivity;

public class MainActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Assigned to the most recently created instance in onCreate.
     */
    public static MainActivity instance;
    public String statusText = "";
    public String hintText = "";
    @BindView(id = R.id.layout_tab_0, click = true)
    private View yuyueLayout;
    @BindView(id = R.id.layout_tab_calendar, click = true)
    private View calenderLayout;
    @BindView(id = R.id.layout_tab_news, click = true)
    private View newsLayout;
    @BindView(id = R.id.layout_tab_settinngs, click = true)
    private View settingsLayout;
    @BindView(id = R.id.iv_add_schedule, click = true)
    private ImageView addSchedule;
    @BindView(id = R.id.news_flag)
    private View newsFlag;
    @BindView(id = R.id.tab_0_icon)
    private ImageView mainYuyueIcon;
    @BindView(id = R.id.tab_0_txt)
    private TextView mainYuyueText;
    @BindView(id = R.id.tab_calendar_icon)
    private ImageView mainCalIcon;
    @BindView(id = R.id.tab_calendar_txt)
    private TextView mainClaText;
    @BindView(id = R.id.tab_news_icon)
    private ImageView mainNewsIcon;
    @BindView(id = R.id.tab_news_txt)
    private TextView mainNewsText;
    @BindView(id = R.id.tab_setting_icon)
    private ImageView mainSetIcon;
    @BindView(id = R.id.tab_setting_txt)
    private TextView mainSetText;
    /**
     * 当前显示的Fragment
     */
    private BaseFragment currentFragment;
    private TextView[] tabTexts;
    private ImageView[] tabIcons;
    private long lastBackPressTime;
    /**
     * 当前选中Tab的index，-1表示没有选中。
     */
    private int selectedTab = -1;

    private void initTabs() {
        // Both arrays follow the tab index used by switchTab: 0 home, 1 calendar, 2 news, 3
        // settings.
        tabTexts = new TextView[]{mainYuyueText, mainClaText, mainNewsText, mainSetText};
        tabIcons = new ImageView[]{mainYuyueIcon, mainCalIcon, mainNewsIcon, mainSetIcon};

        initialTab = getIntent().getIntExtra("param_init_tab", 0);
        showNewsFlag = getIntent().getBooleanExtra("param_new_flag", false);
        if (showNewsFlag) {
            newsFlag.setVisibility(View.VISIBLE);
        } else {
            newsFlag.setVisibility(View.GONE);
        }

        // Only 2 opens the news tab; 0 and any other value open the home tab.
        switch (initialTab) {
            case 0:
                switchTab(0, R.id.layout_tab_0, null);
                break;

            case 2:
                switchTab(2, R.id.layout_tab_news, null);
                break;
            default:
                switchTab(0, R.id.layout_tab_0, null);
                break;
        }
    }

    /**
     * 初始Tab，来自Intent参数。
     */
    private int initialTab;
    private boolean showNewsFlag = false;

    /**
     * 切换Tab
     *
     * @param index    Fragment 的index
     * @param layoutID 对应Tab的ID
     */
    private void switchTab(int index, int layoutID, @Nullable Object parameter) {

        // Reselecting the shown tab does nothing; clearSelectedTab resets selectedTab to -1 so the
        // next switch goes through.
        if (index == selectedTab) {
            return;
        }

        addSchedule.setSelected(layoutID == R.id.iv_add_schedule);

        switch (layoutID) {
            case R.id.layout_tab_0:
                highlightTab(index);
                showFragment(CalendarHomeFragment.class, parameter);

                applyActionBarState(false, false);
                break;
            case R.id.layout_tab_news:
                highlightTab(index);
                showFragment(WebViewFragment.class, parameter);
                applyActionBarState(false, false);
                break;
            case R.id.layout_tab_settinngs:
                highlightTab(index);
                showFragment(ProfileFragment.class, parameter);
                // Only the settings page shows the action bar; overlay mode is off for every page.
                applyActionBarState(true, false);
                break;
            case R.id.iv_add_schedule:
                clearSelectedTab();
                showFragment(HomeFragment.class, parameter);
                applyActionBarState(false, false);
                break;
            default:
                break;
        }
        selectedTab = index;
    }

    private void showFragment(Class<? extends BaseFragment> clazz, Object parameter) {
        // Each fragment is tagged with its class name, so a class has at most one instance and
        // later switches find and reuse it.
        String name = clazz.getName();

        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();

        // Hiding rather than removing keeps the previous fragment's state; its
        // BaseFragment.onHiddenChanged ends its page view.
        if (currentFragment != null)
            transaction.hide(currentFragment);

        Fragment fragment = manager.findFragmentByTag(name);
        if (fragment == null) {
            // Fragment.instantiate creates it by reflection, so the class needs a public
            // no-argument constructor; the cast below requires a BaseFragment.
            fragment = Fragment.instantiate(this, name);
            transaction.add(R.id.fragment_container, fragment, name);
        } else {
            transaction.show(fragment);
        }

        currentFragment = (BaseFragment) fragment;
        // The argument is replaced on every switch, even for a reused fragment; all shown callers
        // pass null.
        currentFragment.setArgument(parameter);

        transaction.commit();
    }

    private void applyActionBarState(boolean hasActionBar, boolean overlay) {
        TopBar topBar = getTopBar();
        topBar.setFullScreen(overlay);
        topBar.setActionBarVisible(hasActionBar);
    }

    private void clearSelectedTab() {
        if (selectedTab >= 0) {
            tabTexts[selectedTab].setTextColor(getResources().getColor(R.color.tab_text_normal));
            tabIcons[selectedTab].setSelected(false);
        }
        selectedTab = -1;
    }

    /**
     * 1. 高亮显示Tab
     */
    private void highlightTab(int index) {
        // The new tab is styled before the old one is reset; switchTab's early return keeps index
        // and selectedTab different here, so the new highlight is not undone.
        tabTexts[index].setTextColor(getResources().getColor(R.color.tab_text_highlight));
        tabIcons[index].setSelected(true);

        if (selectedTab >= 0) {
            tabTexts[selectedTab].setTextColor(getResources().getColor(R.color.tab_text_normal));
            tabIcons[selectedTab].setSelected(false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs for every result, including the one from CreateScheduleActivity (request 4097); the
        // calendar click already set selectedTab to -1, so this switch is not skipped.
        switchTab(0, R.id.layout_tab_0, null);
    }

    @Override
    public void onBackPressed() {
        // Example: from settings (3) a press goes to home; on home, a press at t=10000 with no
        // press in the last 2000 ms shows the toast and records 10000, and a press at 11500
        // finishes since 1500 is not over 2000.
        if (selectedTab != 0) {
            switchTab(0, R.id.layout_tab_0, null);
        } else {
            long time = System.currentTimeMillis();

            if (time - lastBackPressTime > 2000) {
                showToast("再按一次返回键退出应用");
                lastBackPressTime = time;
            } else {
                finish();
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_tab_0:
                switchTab(0, R.id.layout_tab_0, null);
                break;
            case R.id.layout_tab_calendar:
                // This tab never becomes selected; it clears the highlight and launches the
                // schedule editor for a result.
                clearSelectedTab();
                Intent intent = new Intent(this, CreateScheduleActivity.class);
                startActivityForResult(intent, 4097);
                break;
            case R.id.layout_tab_news:
                newsFlag.setVisibility(View.GONE);
                switchTab(2, R.id.layout_tab_news, null);
                break;
            case R.id.layout_tab_settinngs:
                switchTab(3, R.id.layout_tab_settinngs, null);
                break;
            case R.id.iv_add_schedule:
                // Index 1 is recorded for the add button's page, so reselecting it is skipped
                // while the tab highlight stays cleared.
                clearSelectedTab();
                switchTab(1, R.id.iv_add_schedule, null);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        setContentView(R.layout.activity_main);
        initTabs();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
