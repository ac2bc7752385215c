/*
 * Runs the main activity and its fragments under Robolectric on a 360×780 dp screen, against the
 * server from AppTestBase, covering the tabs, the home calendar, the day list, weather, the seller
 * home and the all-schedules screen. Each test logs in a new member and seeds data through the
 * server or the location client, then opens MainActivity. Because loads are asynchronous, it polls
 * with waitFor before checking views, started intents, toasts or the store's records. The helpers
 * find views by position: cell works out a month-grid child from the weekday of the first day, row
 * scans the list's laid-out children by title, and page and days find all-schedules fragments by
 * their category-type argument. setUp fixes the default locale to US before any date is formatted.
 */
package com.velmevan.todo.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.velmevan.todo.AppTestBase;
import com.velmevan.todo.R;
import com.velmevan.todo.base.MainActivity;
import com.velmevan.todo.calendar.CalendarMonth;
import com.velmevan.todo.calendar.LunarCalendar;
import com.velmevan.todo.mine.SetingActivity;
import com.velmevan.todo.schedule.AllScheduleActivity;
import com.velmevan.todo.schedule.CreateScheduleActivity;
import com.velmevan.todo.adapter.ScheduleDayAdapter;
import com.velmevan.todo.bean.Seller;
import com.velmevan.todo.server.Store;

import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Scanner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The main screen against the stub server: tabs, calendar marks, a day's list, weather. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
public class HomeScreensTest extends AppTestBase {
    /**
     * This static counter is shared by every test in a run, and each setUp raises it, so each test
     * logs in with a new phone number. For the first test, phones++ yields 100, giving
     * "13700001100", and the password then uses the raised value, "pw101".
     */
    private static int phones = 100;
    /**
     * The member logged in for the current test, whose id the seeded data and checks use.
     */
    private Store.Member me;

    @Before
    public void setUp() throws Exception {
        Locale.setDefault(Locale.US);
        me = logIn("1370000" + (1000 + phones++), "pw" + phones);
    }

    /**
     * Start and end are the same instant, formatted in the default time zone, with category 1 and
     * is_open 1 fixed; the returned id is what the tests later look up in store.schedules.
     */
    private String addSchedule(String title, Date start, String repeatType) throws Exception {
        String at = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(start);
        return addSchedule(json("member_id", me.id(), "title", title, "start_time", at, "end_time", at,
                "repeat_type", repeatType, "category_id", "1", "is_open", "1"));
    }

    /**
     * Takes keys and values in turn, so it needs an even count; an odd count ends in
     * ArrayIndexOutOfBoundsException, and a repeated key keeps its last value.
     */
    private static String json(String... keysAndValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            o.addProperty(keysAndValues[i], keysAndValues[i + 1]);
        }
        return o.toString();
    }

    /** The weather the server gives for a place (the "result" of its weather call). */
    private JsonObject weather(double lon, double lat) throws Exception {
        // Calls the server's weather endpoint directly, so the test compares the screen with
        // whatever the server returns rather than with fixed text; the \A delimiter makes next()
        // return the whole body, and try-with-resources closes the stream.
        URL url = new URL(server.baseUrl() + "weather/geo?format=2&key=k&lon=" + lon + "&lat=" + lat);
        try (Scanner s = new Scanner(url.openStream(), "UTF-8").useDelimiter("\\A")) {
            return JsonParser.parseString(s.next()).getAsJsonObject().getAsJsonObject("result");
        }
    }

    private MainActivity openMain() {
        // setup() takes the activity through create, start, resume and visible, so its fragments
        // are attached when this returns.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static CalendarHomeFragment home(MainActivity main) {
        // The main screen tags each tab fragment with its class name, which is how the tests find
        // them.
        return (CalendarHomeFragment) main.getSupportFragmentManager().findFragmentByTag(CalendarHomeFragment.class.getName());
    }

    /** The cell of a day of the shown month's page (month zero-based). */
    private static ViewGroup cell(CalendarHomeFragment home, int year, int month, int day) {
        // The pager position modulo the number of reusable page views picks the page showing that
        // month. The cell index is getWeekdayOfFirst() - 1 + day - 1, split into row and column by
        // 7: if getWeekdayOfFirst() is 4, day 15 gives 17, which is row 2, column 3.
        ViewGroup page = home.monthAdapter.pageViews[home.monthHelper.toPosition(year, month) % home.monthAdapter.pageViews.length];
        int index = new CalendarMonth(year, month).getWeekdayOfFirst() - 1 + day - 1;
        return (ViewGroup) ((ViewGroup) page.getChildAt(index / 7)).getChildAt(index % 7);
    }

    /** The all-schedules page of a type, once made. */
    private static Fragment page(AllScheduleActivity all, String type) {
        // Only fragments that have a view count, so a page whose view is gone yields null and
        // callers keep waiting; getFragments can hold null entries, hence the first check.
        for (Fragment f : all.getSupportFragmentManager().getFragments()) {
            if (f != null && f.getView() != null && type.equals(f.getArguments().getString("param_category_type"))) {
                return f;
            }
        }
        return null;
    }

    private static ScheduleDayAdapter days(AllScheduleActivity all, String type) {
        Fragment page = page(all, type);
        return page == null ? null : (ScheduleDayAdapter) ((ListView) page.getView().findViewById(R.id.list)).getAdapter();
    }

    /** The row of the day list whose title is the given one. */
    private static View row(CalendarHomeFragment home, String title) {
        // Looks only at laid-out children, so a row scrolled out of view reads as missing;
        // contentEquals compares against the TextView's CharSequence directly.
        ListView list = (ListView) home.getView().findViewById(R.id.time_line_rc_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = (TextView) list.getChildAt(i).findViewById(R.id.schedule_title);
            if (t != null && title.contentEquals(t.getText())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void tabsShowTheirScreens() throws Exception {
        MainActivity main = openMain();
        assertTrue(home(main).isVisible());
        // The settings tab shows the profile fragment and hides home; the wait covers the fragment
        // transaction.
        main.findViewById(R.id.layout_tab_settinngs).performClick();
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag(ProfileFragment.class.getName()).isVisible()
                && !home(main).isVisible());
        assertEquals(me.get("nickname"), ((TextView) main.findViewById(R.id.profile_name)).getText().toString());
        main.findViewById(R.id.profile_settings).performClick();
        assertEquals(SetingActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // The centre add icon shows HomeFragment, the seller home, rather than starting a screen.
        main.findViewById(R.id.iv_add_schedule).performClick();
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag(HomeFragment.class.getName()).isVisible());
        // Tapping the calendar tab from that tab starts the create screen for a result, and an OK
        // result brings the home calendar back.
        main.findViewById(R.id.layout_tab_calendar).performClick();
        Intent create = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(CreateScheduleActivity.class.getName(), create.getComponent().getClassName());
        shadowOf(main).receiveResult(create, Activity.RESULT_OK, null);
        waitFor(() -> home(main).isVisible());
        // The first back press only shows a toast instead of leaving.
        main.onBackPressed();
        assertEquals("再按一次返回键退出应用", ShadowToast.getTextOfLatestToast());

        // started on the news tab, the main screen shows it
        MainActivity news = Robolectric.buildActivity(MainActivity.class,
                new Intent(main, MainActivity.class).putExtra("param_init_tab", 2)).setup().get();
        // The param_init_tab extra 2 makes the main screen open on the web view fragment.
        assertTrue(news.getSupportFragmentManager().findFragmentByTag(WebViewFragment.class.getName()).isVisible());
    }

    @Test
    public void monthShowsMarksLunarDaysAndCount() throws Exception {
        // A one-off schedule ("0") on day 15 of this month at 10:00, so its mark and the count
        // fall in the month shown first.
        Calendar c = Calendar.getInstance();
        c.set(Calendar.DAY_OF_MONTH, 15);
        c.set(Calendar.HOUR_OF_DAY, 10);
        addSchedule("开会", c.getTime(), "0");
        CalendarHomeFragment home = home(openMain());
        TextView count = (TextView) home.getView().findViewById(R.id.my_rc_num);
        waitFor(() -> "所有约1项".contentEquals(count.getText()));
        assertEquals((c.get(Calendar.MONTH) + 1) + "月", ((TextView) home.getView().findViewById(R.id.tv_date)).getText().toString());

        int year = c.get(Calendar.YEAR), month = c.get(Calendar.MONTH);
        // In a cell, child 2 shows the day number, child 3 the lunar day name and child 4 the
        // mark; index_bg marks the day that has a schedule and angle_bg a day without one.
        ViewGroup cell = cell(home, year, month, 15);
        assertEquals("15", ((TextView) cell.getChildAt(2)).getText().toString());
        assertEquals(LunarCalendar.lunarDayName((int) LunarCalendar.solarToLunar(year, month, 15)[2]),
                ((TextView) cell.getChildAt(3)).getText().toString());
        assertEquals(R.drawable.index_bg, shadowOf(((ImageView) cell.getChildAt(4)).getDrawable()).getCreatedFromResId());
        ViewGroup other = cell(home, year, month, 16);
        assertEquals(R.drawable.angle_bg, shadowOf(((ImageView) other.getChildAt(4)).getDrawable()).getCreatedFromResId());

        // a slow drag moves the list with the finger; let go early, it goes back
        View list = home.getView().findViewById(R.id.time_line_rc_list);
        long t = android.os.SystemClock.uptimeMillis();
        // Events share one timestamp; a down at 600 and moves to 570 shift the list by -30,
        // following the finger.
        for (int y : new int[]{600, 590, 580, 570}) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t, y == 600 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        assertEquals(-30f, list.getTranslationY(), 0.01f);
        // Released before the fold, the list animates back, hence the wait for zero.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 570, 0));
        waitFor(() -> list.getTranslationY() == 0);

        // dragging the list up folds the month into the week of the selected day
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 600}, {MotionEvent.ACTION_MOVE, 500}, {MotionEvent.ACTION_MOVE, 100},
                {MotionEvent.ACTION_UP, 100}}) {
            // A drag from 600 to 100 folds the month; the week pager then shows the week of today,
            // the selected day, not day 15.
            list.dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], 100, e[1], 0));
        }
        waitFor(() -> home.weekPager.getVisibility() == View.VISIBLE);
        assertEquals(home.weekHelper.toPosition(year, month, Calendar.getInstance().get(Calendar.DATE)), home.weekPager.getCurrentItem());
        assertTrue(((TextView) home.getView().findViewById(R.id.tv_week)).getText().toString().matches("第\\d+周"));
    }

    @Test
    public void dayListDeletesAndCompletes() throws Exception {
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 9);
        // A one-off schedule today at 09:00 and a repeating one ("1") from yesterday; the checks
        // below show the latter in today's and tomorrow's lists.
        String dentist = addSchedule("看牙", today.getTime(), "0");
        Calendar yesterday = (Calendar) today.clone();
        yesterday.add(Calendar.DATE, -1);
        String run = addSchedule("晨跑", yesterday.getTime(), "1");
        CalendarHomeFragment home = home(openMain());
        waitFor(() -> row(home, "看牙") != null && row(home, "晨跑") != null);

        // a tap opens the schedule's detail at this occurrence
        ListView list = (ListView) home.getView().findViewById(R.id.time_line_rc_list);
        // The child index is used as the adapter position, which matches while the list is not
        // scrolled.
        int at = list.indexOfChild(row(home, "看牙"));
        list.performItemClick(list.getChildAt(at), at, at);
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(dentist, detail.getStringExtra("param_schedule_id"));
        // Only the first 16 characters, yyyy-MM-dd HH:mm, of the start times are compared.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(today.getTime()).substring(0, 16),
                detail.getStringExtra("param_schedule_start_time").substring(0, 16));

        // Deleting a one-off schedule removes the row and the stored schedule at once.
        row(home, "看牙").findViewById(R.id.schedule_row_settings_delete).performClick();
        waitFor(() -> row(home, "看牙") == null);
        assertEquals("已删除", ShadowToast.getTextOfLatestToast());
        assertFalse(store.schedules.containsKey(dentist));

        // a repeating schedule asks: this occurrence or all
        row(home, "晨跑").findViewById(R.id.schedule_row_settings_edit).performClick();
        // For a repeating schedule, "this one" keeps the schedule but stores state "1" for today's
        // occurrence, and its row leaves today's list.
        popupView(R.id.delete_this_schedule).performClick();
        waitFor(() -> "已修改".equals(ShadowToast.getTextOfLatestToast()) && row(home, "晨跑") == null);
        Store.Schedule stored = store.schedules.get(run);
        assertEquals("1", stored.occurrenceState.get(java.time.LocalDate.now()));

        // tapping another day loads that day's list
        Calendar tomorrow = (Calendar) today.clone();
        tomorrow.add(Calendar.DATE, 1);
        // The pager must show tomorrow's month first, because cell reads the page of that month,
        // which matters on the last day of a month.
        home.monthPager.setCurrentItem(home.monthHelper.toPosition(tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH)));
        cell(home, tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DATE)).performClick();
        waitFor(() -> row(home, "晨跑") != null);
        // The today button shows while another day is selected.
        assertEquals(View.VISIBLE, home.getView().findViewById(R.id.today).getVisibility());
    }

    @Test
    public void weatherOfTheLocationShows() throws Exception {
        // Puts the location client at these coordinates, so the fragment asks for this place's
        // weather.
        LocationClient.setPosition(39.915, 116.404, "中国", "北京市", "北京市", "东城区", "长安街");
        CalendarHomeFragment home = home(openMain());
        TextView city = (TextView) home.getView().findViewById(R.id.city_tv);
        waitFor(() -> city.getText().length() > 0);
        JsonObject today = weather(116.404, 39.915).getAsJsonObject("today");
        // The city and temperature must equal what the server gives for the same place.
        assertEquals(today.get("city").getAsString(), city.getText().toString());
        assertEquals(today.get("temperature").getAsString(),
                ((TextView) home.getView().findViewById(R.id.weather_tv)).getText().toString());
        assertNotNull(((ImageView) home.getView().findViewById(R.id.weather_iv)).getDrawable());

        // its view made again (as from a back stack), the old location client stops and a new one finds the weather
        remakeView(home);
        waitFor(() -> ((TextView) home.getView().findViewById(R.id.city_tv)).getText().length() > 0);
    }

    /** Detaches and attaches the fragment; its location client of the old view is stopped, a new one runs. */
    private static void remakeView(Fragment f) {
        // Reads the client before the detach, because the attach replaces the field; commitNow
        // runs each transaction at once, so the checks see the new state.
        LocationClient old = ReflectionHelpers.getField(f, "locationClient");
        f.getFragmentManager().beginTransaction().detach(f).commitNow();
        f.getFragmentManager().beginTransaction().attach(f).commitNow();
        assertFalse(ReflectionHelpers.<Boolean>getField(old, "started"));
        assertTrue(ReflectionHelpers.<Boolean>getField(ReflectionHelpers.getField(f, "locationClient"), "started"));
    }

    @Test
    public void sellerHomeShowsNearAndCollected() throws Exception {
        // The location matches the coordinates posted below, so the list the screen loads equals
        // index.
        LocationClient.setPosition(22.5431, 114.0579, "中国", "广东省", "深圳市", "福田区", "福华三路");
        JsonObject index = post("shop/get_seller", json("member_id", me.id(),
                "latitude", "22.5431", "longitude", "114.0579"));
        JsonObject near = index.getAsJsonArray("near").get(0).getAsJsonObject();
        // Collects the second nearby seller, type 1, so the collected tab has one seller.
        post("shop/add_collect", json("member_id", me.id(), "id_value",
                index.getAsJsonArray("near").get(1).getAsJsonObject().get("company_id").getAsString(), "type", "1"));
        MainActivity main = openMain();
        main.findViewById(R.id.iv_add_schedule).performClick();
        // The list holds one row more than the nearby sellers, and position 1 holds the first of
        // them.
        waitFor(() -> main.findViewById(R.id.shop_home_listview) != null
                && ((ListView) main.findViewById(R.id.shop_home_listview)).getCount() == 1 + index.getAsJsonArray("near").size());
        ListView list = (ListView) main.findViewById(R.id.shop_home_listview);
        assertEquals(near.get("company_name").getAsString(), ((Seller) list.getItemAtPosition(1)).getCompany_name());
        assertEquals(index.getAsJsonArray("menu").size(), ((GridView) main.findViewById(R.id.week_grid_view)).getCount());

        main.findViewById(R.id.buyer_tab_two).performClick();
        // On the collected tab the count is 2, the extra row plus the one collected seller.
        waitFor(() -> list.getCount() == 2);
        assertEquals(View.VISIBLE, main.findViewById(R.id.buyer_indicator_two).getVisibility());
        list.performItemClick(null, 1, 1);
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(((Seller) list.getItemAtPosition(1)).getCompany_id(), detail.getStringExtra("param_seller_id"));
        GridView grid = (GridView) main.findViewById(R.id.week_grid_view);
        // Menu item 0 starts the seller list with that entry's company_type as param_type.
        grid.performItemClick(null, 0, 0);
        assertEquals(index.getAsJsonArray("menu").get(0).getAsJsonObject().get("company_type").getAsString(),
                shadowOf(main).getNextStartedActivity().getStringExtra("param_type"));
        // Repeats the location client check on the seller home fragment.
        remakeView(main.getSupportFragmentManager().findFragmentByTag(HomeFragment.class.getName()));
    }

    @Test
    public void allSchedulesListsDeletesAndShowsDone() throws Exception {
        Calendar c = Calendar.getInstance();
        String lunch = addSchedule("午餐", c.getTime(), "0");
        String walk = addSchedule("散步", c.getTime(), "0");
        String at = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(c.getTime());
        // This schedule has category 3 and, unlike the other two, no repeat_type or is_open.
        String words = addSchedule(json("member_id", me.id(), "title", "背单词", "start_time", at, "end_time", at, "category_id", "3"));
        // Marks the walk's occurrence at this time as done (update_type 2, state 1), which puts it
        // on the done page.
        post("member/update_calendar_state", json("member_id", me.id(), "calendar_id", walk,
                "update_type", "2", "start_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(c.getTime()), "state", "1"));
        MainActivity main = openMain();
        main.findViewById(R.id.my_rc).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        AllScheduleActivity all = Robolectric.buildActivity(AllScheduleActivity.class, next).setup().get();
        // All three share a day, so the all page holds one day row.
        waitFor(() -> days(all, "type_all") != null && days(all, "type_all").getCount() == 1);
        // the day's row shows both of its schedules
        ListView dayRows = (ListView) ((ListView) page(all, "type_all").getView().findViewById(R.id.list)).getChildAt(0).findViewById(R.id.list);
        waitFor(() -> dayRows.getChildCount() == 3);
        // a scroll that ends (none does under Robolectric) drops the 全部 page's view
        ViewPager pager = (ViewPager) all.findViewById(R.id.view_pager);
        // Page 3 is the done page; moving without smooth scroll makes the pager create it right
        // away.
        pager.setCurrentItem(3, false);
        waitFor(() -> days(all, "type_complete") != null && days(all, "type_complete").getCount() == 1);
        ScheduleDayAdapter done = days(all, "type_complete");
        assertEquals("散步", done.getScheduleLists().get(0).getJson_list().get(0).getTitle());

        // the title menu's 学习 (the create screen's category 3), picked on 完成, moves to 全部 and leaves its
        // schedules only; 全部约 all again
        tap(all, R.id.home_all_schedule_center_layout);
        // Menu entry 3 keeps only category 3 schedules on the all page, and entry 0 shows all
        // three again.
        ListView menu = (ListView) popupView(R.id.home_schedule_groups_lv);
        menu.performItemClick(null, 3, 3);
        assertEquals("学习", text(all, R.id.home_all_schedule_center_title_tv));
        waitFor(() -> days(all, "type_all") != null && days(all, "type_all").getCount() == 1
                && days(all, "type_all").getScheduleLists().get(0).getJson_list().size() == 1);
        assertEquals("背单词", days(all, "type_all").getScheduleLists().get(0).getJson_list().get(0).getTitle());
        menu.performItemClick(null, 0, 0);
        waitFor(() -> days(all, "type_all").getScheduleLists().get(0).getJson_list().size() == 3);

        // The delete icon shows the page's delete bar; selecting all and deleting removes all
        // three schedules from the store.
        all.findViewById(R.id.home_right_delete_iv).performClick();
        View page = page(all, "type_all").getView();
        assertEquals(View.VISIBLE, page.findViewById(R.id.schedule_delete_bar).getVisibility());
        page.findViewById(R.id.schedule_select_all).performClick();
        page.findViewById(R.id.schedule_delete_selected).performClick();
        waitFor(() -> "已删除".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(store.schedules.containsKey(lunch));
        assertFalse(store.schedules.containsKey(walk));
        assertFalse(store.schedules.containsKey(words));
    }
}
