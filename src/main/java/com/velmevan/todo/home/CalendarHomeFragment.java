/*
 * Runs the calendar home screen: a month pager and a week pager that share one CalendarModel, a
 * swipeable list of schedule entries, and a weather header fed by location fixes.
 * onActivityCreated builds the pagers, then the page listeners, list touch handling, location
 * client and list, and finally requests today's schedules and calendar index; onResume sends that
 * request again. Helper classes in this package keep a reference to this fragment and reach its
 * package-private fields and methods, so those fields are shared state. Deleting or updating an
 * entry goes from a dialog listener to a request built here, then to a callback that removes the
 * row at the stored position. switchToWeek and switchToMonth convert the current page of one pager
 * into a page of the other.
 */
package com.velmevan.todo.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.common.lib.bind.BindView;
import com.common.lib.widget.CustomPopup;
import com.velmevan.todo.R;
import com.velmevan.todo.TodoTimesApplication;
import com.velmevan.todo.adapter.SwipeScheduleAdapter;
import com.velmevan.todo.base.BaseFragment;
import com.velmevan.todo.bean.CalendarIndex;
import com.velmevan.todo.bean.Schedule;
import com.velmevan.todo.bean.ScheduleList;
import com.velmevan.todo.bean.WeatherBean;
import com.velmevan.todo.calendar.CalendarModel;
import com.velmevan.todo.calendar.ListSlideHelper;
import com.velmevan.todo.calendar.MonthPagerAdapter;
import com.velmevan.todo.calendar.MonthPosition;
import com.velmevan.todo.calendar.WeekPageHelper;
import com.velmevan.todo.calendar.WeekPagerAdapter;
import com.velmevan.todo.calendar.YearRange;
import com.velmevan.todo.net.CalendarApi;
import com.velmevan.todo.schedule.AllScheduleActivity;
import com.velmevan.todo.week.WeekViewActivity;

import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class CalendarHomeFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Passed with monthPager to ListSlideHelper in initListTouch, and given the touch listener
     * built there.
     */
    @BindView(id = R.id.time_line_rc_list)
    private ListView mListView;

    /**
     * Visible only in week mode: switchToWeek shows it, switchToMonth hides it, and scrollToToday
     * checks its visibility to pick which pager to move.
     */
    @BindView(id = R.id.tv_week)
    TextView week;
    /**
     * onClick handles this view's id by opening WeekViewActivity.
     */
    @BindView(click = true, id = R.id.jump_to_week_activity)
    private TextView weekViewTv;
    @BindView(id = R.id.tv_date)
    TextView main_mon;
    @BindView(id = R.id.year)
    TextView year;
    @BindView(id = R.id.city_tv)
    TextView main_city;
    @BindView(id = R.id.weather_tv)
    TextView main_weather;
    @BindView(id = R.id.weather_iv)
    ImageView weather_icon;
    @BindView(id=R.id.my_rc_num)
    TextView my_rc_num;
    /**
     * onClick handles this id by opening AllScheduleActivity.
     */
    @BindView(id = R.id.my_rc, click = true)
    View my_rc;
    /**
     * onClick handles this id by calling scrollToToday.
     */
    @BindView(id = R.id.today, click = true)
    View main_right;

    /**
     * These three are set once in onActivityCreated; todayMonth comes from Calendar.MONTH, so it
     * is zero-based.
     */
    int todayYear;
    int todayMonth;
    int todayDay;

    ViewPager monthPager;
    MonthPagerAdapter monthAdapter;
    ViewPager weekPager;
    WeekPagerAdapter weekAdapter;
    /**
     * Set to this fragment in onActivityCreated, so it points at the fragment created most
     * recently.
     */
    public static CalendarHomeFragment instance;
    public Date selectedDate = new Date();
    private LocationClient locationClient = null;
    ScheduleList scheduleList;
    CalendarIndex calendarIndex;

    MonthPosition monthHelper;
    WeekPageHelper weekHelper;
    SwipeScheduleAdapter scheduleAdapter;
    boolean autoRefresh = true;
    /**
     * Registered when location starts and unregistered in onDestroyView, so the same instance must
     * be kept for both calls.
     */
    private BDLocationListener locationListener = new ScheduleLocationListener(this);
    BDLocation lastLocation = null;
    boolean weekTitleEnabled = true;
    /**
     * switchToMonth sets it to the selected row index times rowHeight; for example, row 3 with a
     * rowHeight of 120 gives 360.
     */
    float scrollOffset;
    float touchOffset;
    int rowHeight;
    /**
     * scrollToToday posts its pager moves through this handler, so they run after the current
     * click handling returns.
     */
    Handler handler = new Handler();

    // Maps the weather service's condition id to an icon.
    private void setWeatherIcon(int weatherId, ImageView view) {
        // An id with no case, such as 32 to 52 or anything above 53, leaves the current image as
        // it is. Several ids share one drawable, for example 7, 8 and 9.
        switch (weatherId) {
            case 0: {
                view.setImageResource(R.drawable.h_weather_00);
                break;
            }
            case 1: {
                view.setImageResource(R.drawable.h_weather_01);
                break;
            }
            case 2: {
                view.setImageResource(R.drawable.h_weather_02);
                break;
            }
            case 3: {
                view.setImageResource(R.drawable.h_weather_07);
                break;
            }
            case 4: {
                view.setImageResource(R.drawable.h_weather_08);
                break;
            }
            case 5: {
                view.setImageResource(R.drawable.h_weather_09);
                break;
            }
            case 6: {
                view.setImageResource(R.drawable.h_weather_10);
                break;
            }
            case 7: {
                view.setImageResource(R.drawable.h_weather_11);
                break;
            }
            case 8: {
                view.setImageResource(R.drawable.h_weather_11);
                break;
            }
            case 9: {
                view.setImageResource(R.drawable.h_weather_11);
                break;
            }
            case 10: {
                view.setImageResource(R.drawable.h_weather_12);
                break;
            }
            case 11: {
                view.setImageResource(R.drawable.h_weather_13);
                break;
            }
            case 12: {
                view.setImageResource(R.drawable.h_weather_13);
                break;
            }
            case 13: {
                view.setImageResource(R.drawable.h_weather_14);
                break;
            }
            case 14: {
                view.setImageResource(R.drawable.h_weather_15);
                break;
            }
            case 15: {
                view.setImageResource(R.drawable.h_weather_16);
                break;
            }
            case 16: {
                view.setImageResource(R.drawable.h_weather_16);
                break;
            }
            case 17: {
                view.setImageResource(R.drawable.h_weather_16);
                break;
            }
            case 18: {
                view.setImageResource(R.drawable.h_weather_17);
                break;
            }
            case 19: {
                view.setImageResource(R.drawable.h_weather_18);
                break;
            }
            case 20: {
                view.setImageResource(R.drawable.h_weather_19);
                break;
            }
            case 21: {
                view.setImageResource(R.drawable.h_weather_12);
                break;
            }
            case 22: {
                view.setImageResource(R.drawable.h_weather_12);
                break;
            }
            case 23: {
                view.setImageResource(R.drawable.h_weather_12);
                break;
            }
            case 24: {
                view.setImageResource(R.drawable.h_weather_13);
                break;
            }
            case 25: {
                view.setImageResource(R.drawable.h_weather_13);
                break;
            }
            case 26: {
                view.setImageResource(R.drawable.h_weather_15);
                break;
            }
            case 27: {
                view.setImageResource(R.drawable.h_weather_16);
                break;
            }
            case 28: {
                view.setImageResource(R.drawable.h_weather_16);
                break;
            }
            case 29: {
                view.setImageResource(R.drawable.h_weather_20);
                break;
            }
            case 30: {
                view.setImageResource(R.drawable.h_weather_21);
                break;
            }
            case 31: {
                view.setImageResource(R.drawable.h_weather_22);
                break;
            }
            case 53: {
                view.setImageResource(R.drawable.h_weather_23);
                break;
            }
        }
    }

    /**
     * Created in onActivityCreated; every request method below dereferences it, so none of them
     * can run before that.
     */
    private CalendarApi apiClient;
    /**
     * One model shared by the month and week adapters, so both pagers read the same calendar data.
     */
    private CalendarModel calendarDataSource;


    /**
     * Puts the schedule's id, delete type and occurrence times, plus the current user's member id,
     * into a JSON body and sends it. On success DeleteCallback removes the row at changePosition,
     * so that index must still match the row when the response arrives. Type "1" comes from
     * DeleteThisListener; type "2" comes from DeleteAllListener and from showDeleteOptions for
     * non-repeating schedules.
     */
    final void deleteSchedule(
            final int changePosition,
            String calendarId,
            String deleteType,
            String startTime,
            String endTime
    ) {
        JSONObject requestData = new JSONObject();
        try {
            requestData.put("calendar_id", calendarId);
            requestData.put("member_id", TodoTimesApplication.getInstance().getCurrentUser().getMember_id());
            requestData.put("delete_type", deleteType);
            requestData.put("start_time", startTime);
            requestData.put("end_time", endTime);
        } catch (JSONException exception) {
            exception.printStackTrace();
        }
        apiClient.deleteCalendar(requestData, new DeleteCallback(this, changePosition));
    }

    /**
     * Requests the schedules of the given day; ScheduleLoadCallback handles the response.
     */
    void loadSchedules(Date date) {
        apiClient.getCalendarDay(date, new ScheduleLoadCallback(this));
    }

    /**
     * month is zero-based, matching Calendar.MONTH, so month 0 is January.
     */
    final boolean isToday(int year, int month, int day) {
        Calendar today = Calendar.getInstance();
        return (
                today.get(Calendar.YEAR) == year
                        && today.get(Calendar.MONTH) == month
                        && today.get(Calendar.DATE) == day
        );
    }

    /**
     * Only the date fields are set, so the time of day comes from now. Calendar is lenient by
     * default, so day 32 of month 0 rolls over to day 1 of month 1.
     */
    final Date toDate(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, day);
        return calendar.getTime();
    }

    /**
     * itemIndex indexes scheduleList's list, so scheduleList must hold the same entries, in the
     * same order, as the adapter rows. A repeat type of "0" deletes straight away with type "2".
     * Any other repeat type opens a dialog whose two buttons choose type "1" or "2".
     */
    void showDeleteOptions(int itemIndex) {
        final Schedule schedule = scheduleList.getJson_list().get(itemIndex);
        if (schedule.getRepeat_type().equals("0")) {
            deleteSchedule(
                    itemIndex,
                    schedule.getCalendar_id(),
                    "2",
                    schedule.getThis_time_format(),
                    schedule.getThis_end_format()
            );
            return;
        }
        CustomPopup dialog = new DeleteOptionDialog(this, getActivity());

        dialog.findViewById(R.id.delete_this_schedule).setOnClickListener(
                new DeleteThisListener(this, itemIndex, schedule, dialog)
        );
        dialog.findViewById(R.id.delete_all_schedule).setOnClickListener(
                new DeleteAllListener(this, itemIndex, schedule, dialog)
        );
        dialog.show();
    }

    /**
     * Follows the same path as showDeleteOptions but sends an update with state "1". A repeat type
     * of "0" goes straight to update type "2"; otherwise the dialog chooses between "1" and "2".
     */
    void showUpdateOptions(int itemIndex) {
        final Schedule schedule = scheduleList.getJson_list().get(itemIndex);
        if (schedule.getRepeat_type().equals("0")) {
            updateSchedule(
                    itemIndex, schedule.getCalendar_id(), "2",
                    schedule.getThis_time_format(), "1"
            );
            return;
        }

        // The update dialog uses the same layout as the delete dialog, so the same two button ids
        // are looked up here.
        final CustomPopup popup = new UpdateOptionDialog(this, getActivity());

        popup.findViewById(R.id.delete_this_schedule).setOnClickListener(
                new UpdateThisListener(this, itemIndex, schedule, popup)
        );
        popup.findViewById(R.id.delete_all_schedule).setOnClickListener(
                new UpdateAllListener(this, itemIndex, schedule, popup)
        );
        popup.show();
    }

    /**
     * Builds its body the same way as deleteSchedule. On success UpdateCallback removes the row at
     * changePosition.
     */
    final void updateSchedule(
            final int changePosition, String calendarId,
            String updateType, String startTime, String state
    ) {
        JSONObject requestData = new JSONObject();
        try {
            requestData.put("member_id", TodoTimesApplication.getInstance().getCurrentUser().getMember_id());
            requestData.put("calendar_id", calendarId);
            requestData.put("update_type", updateType);
            requestData.put("start_time", startTime);
            requestData.put("state", state);
        } catch (JSONException exception) {
            exception.printStackTrace();
        }
        apiClient.updateCalendarState(requestData, new UpdateCallback(this, changePosition));
    }

    /**
     * Loads the calendar index (days with schedules) of the given day's month; the result goes to
     * CalendarLoadCallback.
     */
    void loadCalendarIndex(Date date) {
        apiClient.getCalendarClone(date, new CalendarLoadCallback(this));
    }

    /**
     * Both requests use the current time, not selectedDate, so a refresh always loads today and
     * today's month.
     */
    private void refreshData() {
        loadSchedules(new Date());
        loadCalendarIndex(new Date());
    }

    /**
     * getView() must be non-null here, so this can run only after onCreateView; onActivityCreated
     * meets that. monthHelper and weekHelper come from the adapters and convert between page
     * positions and year, month and day.
     */
    private void initPagers() {
        calendarDataSource = new CalendarModel(1);
        calendarDataSource.initialize();

        monthPager = (ViewPager) getView().findViewById(R.id.month_pager);
        // Keeps three pages on each side of the current month page alive.
        monthPager.setOffscreenPageLimit(3);
        monthAdapter = new MonthPagerAdapter(getActivity(), calendarDataSource);
        monthHelper = monthAdapter.getMonthIndex();
        monthPager.setAdapter(monthAdapter);
        monthAdapter.setClickListener(new MonthDaySelectListener(this));

        weekPager = (ViewPager) getView().findViewById(R.id.week_pager);
        weekAdapter = new WeekPagerAdapter(getActivity(), calendarDataSource);
        weekHelper = weekAdapter.getWeekIndex();
        weekPager.setAdapter(weekAdapter);
        weekAdapter.setClickListener(new WeekDaySelectListener(this));

        // View.post runs LayoutInitRunnable later on the UI thread, after onActivityCreated
        // returns, not inside it.
        monthPager.post(new LayoutInitRunnable(this));
    }

    private void bindPageListeners() {
        monthPager.addOnPageChangeListener(new MonthPageListener(this));
        weekPager.addOnPageChangeListener(new WeekPageListener(this));
    }

    private void initList() {
        scheduleAdapter = new SwipeScheduleAdapter(getActivity());
        mListView.setAdapter(scheduleAdapter);
        scheduleAdapter.setActionListener(new ScheduleActionListener(this));
        mListView.setOnItemClickListener(new ScheduleItemClickListener(this));
    }

    /**
     * Needs monthPager, so it must run after initPagers.
     */
    private void initListTouch() {
        ListSlideHelper slideHelper = new ListSlideHelper(mListView, monthPager);
        slideHelper.setCallback(new CalendarScrollListener(this));
        mListView.setOnTouchListener(new CalendarTouchListener(this, slideHelper));
    }

    /**
     * Reads the selected day from the month adapter and the year and month from the current month
     * page, converts them to the week page that holds that day, and jumps there without animation.
     * For example, month page (Y, 4) with selectedDay 17 leads to the week page containing day 17
     * of month 4.
     */
    final void switchToWeek() {
        week.setVisibility(View.VISIBLE);
        int dayIndex = monthAdapter.selectedDay;
        int[] indices = monthHelper.toYearMonth(monthPager.getCurrentItem());
        int position = weekHelper.toPosition(indices[0], indices[1], dayIndex);
        weekAdapter.selectDay(indices[0], indices[1], dayIndex);
        weekPager.setCurrentItem(position, false);
        if (weekPager.getVisibility() != View.VISIBLE) {
            weekPager.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reverses switchToWeek: getWeekDaysAt returns year, month and day for the current week page,
     * and the month pager jumps to that month with that day selected.
     */
    final void switchToMonth() {
        if (weekPager.getVisibility() != View.INVISIBLE) {
            weekPager.setVisibility(View.INVISIBLE);
        }
        week.setVisibility(View.INVISIBLE);
        int[] indices = weekAdapter.getWeekDaysAt(weekPager.getCurrentItem());
        // For a year below YearRange.minYear the method returns after hiding the week views,
        // leaving the month pager on its current page and scrollOffset as it was.
        if (indices[0] < YearRange.minYear) {
            return;
        }
        int position = monthHelper.toPosition(indices[0], indices[1]);
        monthAdapter.selectDay(indices[0], indices[1], indices[2]);
        monthPager.setCurrentItem(position, false);
        scrollOffset = monthAdapter.selectedIndex * rowHeight;
    }

    /**
     * Location fixes are delivered to locationListener with address and device direction included.
     */
    private void startLocation() {
        locationClient = new LocationClient(getActivity());
        locationClient.registerLocationListener(locationListener);
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("bd09ll");
        // Requests a location fix every 100 ms. The listener receives each update until
        // onDestroyView stops the client.
        option.setScanSpan(100);
        option.setIsNeedAddress(true);
        option.setNeedDeviceDirect(true);
        locationClient.setLocOption(option);
        locationClient.start();
    }

    /**
     * displayMonth is shown exactly as passed, followed by the month suffix. Any exception is
     * swallowed, so a failed update leaves the previous title text in place.
     */
    public void updateDateTitle(int displayYear, int displayMonth) {
        try {
            main_mon.setText(displayMonth+"月");
            week.setText(weekHelper.getWeekText(weekPager.getCurrentItem()));
            year.setText(String.valueOf(displayYear));
        } catch (Exception exception) {
        }
    }

    /**
     * Appends the fix's longitude and latitude to the weather query; WeatherLoadCallback receives
     * the result.
     */
    public void requestWeather(BDLocation location) {
        String url = "http://v.juhe.cn/weather/geo?format=2&key=YOUR_JUHE_API_KEY&lon=" + location.getLongitude() + "&lat=" + location.getLatitude();
        apiClient.fetchWeather(url, new WeatherLoadCallback(this));
    }

    /**
     * Temperature and city are set before the id is parsed, so a missing or non-numeric id still
     * leaves those two texts updated, and only the icon is skipped.
     */
    public void showWeather(WeatherBean weatherBean) {
        try {
            main_weather.setText(weatherBean.getTemperature());
            main_city.setText(weatherBean.getCity());
            setWeatherIcon(Integer.parseInt(weatherBean.getWeather_id().getFa()), weather_icon);
        } catch (Exception exception) {
        }
    }
    /**
     * In week mode it moves the week pager to the week holding today. In month mode it moves the
     * month pager to today's month, and the day is not used.
     */
    public void scrollToToday(){
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        if (week.getVisibility() == View.VISIBLE) {
            handler.post(new DateScrollRunnable(this, year, month, day));
        } else {
            handler.post(new PageSelectRunnable(this, year, month));
        }
    }

    /**
     * apiClient is created first because refreshData and the other request methods use it.
     * initPagers runs before bindPageListeners and initListTouch, which both need the pagers.
     * initList runs before refreshData, so the list adapter exists before any request is sent.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        apiClient = new CalendarApi(getActivity());
        instance = this;
        Calendar today = Calendar.getInstance();
        todayYear = today.get(Calendar.YEAR);
        todayMonth = today.get(Calendar.MONTH);
        todayDay = today.get(Calendar.DATE);
        initPagers();
        bindPageListeners();
        initListTouch();
        startLocation();
        initList();
        refreshData();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.today:
                scrollToToday();
                break;
            case R.id.my_rc:
                //日程列表
                startActivity(new Intent(getActivity(), AllScheduleActivity.class));
                break;
            case R.id.jump_to_week_activity:
                Intent intent = new Intent(getActivity(), WeekViewActivity.class);
                startActivity(intent);
                break;
        }
    }


    /**
     * Inflates fragment_today without attaching it to container; the fragment manager attaches the
     * returned view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.fragment_today, container, false);
    }

    @Override
    public void onDestroyView() {
        // locationClient is created only in startLocation, called from onActivityCreated, which runs
        // again with each new view.
        locationClient.stop();
        locationClient.unRegisterLocationListener(locationListener);
        super.onDestroyView();
    }

    /**
     * onActivityCreated has already requested the data before the first onResume, so a newly
     * created fragment sends these two requests twice.
     */
    @Override
    public void onResume() {
        super.onResume();
        refreshData();
    }
}
