/*
 * Feeds a ViewPager one seven-day row per page, from the first week of minYear through
 * DateUtils.weekCount pages, reusing three inflated row views by position modulo three.
 * instantiateItem attaches the pooled row and posts a WeekPageUpdater, so fillWeek writes day
 * numbers, lunar text, today's ring, record markers and click listeners after the call returns.
 * selectedDay holds a weekday, 0 for Sunday, which serves as the cell index in each row and,
 * through getWeekDays, maps a page back to a date. setCalendarIndex forces every page to rebuild.
 */
package com.velmevan.todo.calendar;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velmevan.todo.R;
import com.velmevan.todo.bean.CalendarIndex;

import java.util.Calendar;
import java.util.Date;

public class WeekPagerAdapter extends PagerAdapter {

    public Context context;
    /**
     * Three pooled row views; pages three positions apart share one view.
     */
    public static int pageCount = 3;
    public LinearLayout[] pageViews;
    /**
     * Weekday of the selection, 0 for Sunday, not a day of the month; it indexes the cells of a
     * row.
     */
    public int selectedDay;
    public CalendarModel calendarProvider;
    private WeekPageHelper weekIndex;
    public ViewGroup selectedCell;
    private CalendarIndex calendarIndex;

    public static final String[] lunarMonthNames = new String[]{
            "",
            "正",
            "二",
            "三",
            "四",
            "五",
            "六",
            "七",
            "八",
            "九",
            "十",
            "十一",
            "十二"
    };

    public static String[] weekDayNames = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
    public static String[] weekdayNames = {"星期一", "星期二", "星期三", "星期四", "星期五"};
    public static String[] weekendNames = {"星期六", "星期日"};

    /**
     * Restores the old cell's background and text colour before highlighting the new one; the
     * caller stores the new cell afterwards.
     */
    private void setSelectedCell(ViewGroup newlySelected) {
        if (selectedCell != null) { //remove old
            ((ImageView)selectedCell.getChildAt(0)).setImageResource(R.drawable.angle_bg);
            TextView day = (TextView)selectedCell.getChildAt(2);
            day.setTextColor(Color.BLACK);
        }
        ((ImageView)newlySelected.getChildAt(0)).setImageResource(R.drawable.angle_bg_select);
        TextView day  = ((TextView)newlySelected.getChildAt(2));
        day.setTextColor(Color.WHITE);
    }

    public WeekPagerAdapter(Context context, CalendarModel calendarProvider) {
        this.context = context;
        this.calendarProvider = calendarProvider;
        this.weekIndex = new WeekPageHelper();
        createPageViews();
        initToday();
    }

    /**
     * Cell children match the month page: 0 selection, 1 today ring, 2 day number, 3 lunar text, 4
     * record marker.
     */
    final void fillWeek(LinearLayout pageView, int year, int month, int firstDay) {
        // Seven day numbers; ymd holds the resolved year, month and start day that the branches
        // below compare against.
        int[] days = calendarProvider.getNormalizedWeek(year, month, firstDay);
        ViewGroup con;

        int[] ymd = new int[]{year, month, firstDay};
        calendarProvider.normalizeDay(ymd);
        // The first number is larger than the last only when the row crosses a month boundary,
        // e.g. 28, 29, 30, 1, 2, 3, 4.
        boolean crossMonth = days[0] > days[6];

        for (int j = 0; j < 7; j++) {
            con = (ViewGroup) pageView.getChildAt(j);
            ((TextView) con.getChildAt(2)).setText("" + days[j]); //day

            ((ImageView)con.getChildAt(0)).setImageResource(R.drawable.angle_bg);
            ((ImageView)con.getChildAt(4)).setImageResource(R.drawable.angle_bg);

            // Built with the resolved month; setYearMonth below gives the listener each cell's own
            // month.
            DayCellClickListener child = new WeekDayClickListener(this, ymd[0], ymd[1], days[j], j);

            int[] ym;
            if (crossMonth) {
                // A start day past 15 means the row began late in ymd's month: for 28 through 4
                // starting at 28, days 28-30 get mode 1 and days 1-4 get mode 2 in the next month.
                if (ymd[2] > 15) {
                    // week runs into next month
                    if (days[j] > 15) {
                        ym = new int[]{ymd[0], ymd[1]};
                        child.setMode(1); // this month
                    } else {
                        ym = new int[]{ymd[0], ymd[1] + 1};
                        calendarProvider.normalizeMonth(ym);
                        child.setMode(2); // next month
                    }

                } else {
                    // week starts in previous month
                    if (days[j] < 15) {
                        ym = new int[]{ymd[0], ymd[1]};
                        child.setMode(1); // this month

                    } else {
                        // Day numbers of 15 or more go to the previous month; ym is passed to
                        // normalizeMonth because ymd[1] - 1 can be -1.
                        ym = new int[]{ymd[0], ymd[1] - 1};
                        calendarProvider.normalizeMonth(ym);
                        child.setMode(0); // last month
                    }

                }
            } else {
                ym = new int[]{ymd[0], ymd[1]};
                child.setMode(1); // this month
            }

            // Today's ring and the record marker use the cell's own month, so any day in the row
            // can show them.
            boolean equal = DateUtils.formatDate(new Date(), DateUtils.dateDash).equals(DateUtils.formatDate(toDate(ym[0], ym[1], days[j]), DateUtils.dateDash));
            if (equal) {
                ((ImageView)con.getChildAt(1)).setImageResource(R.drawable.ring_bg);
                ((TextView) con.getChildAt(2)).setTextColor(Color.WHITE);
            } else {
                ((ImageView)con.getChildAt(1)).setImageResource(R.drawable.angle_bg);
                ((TextView) con.getChildAt(2)).setTextColor(Color.BLACK);
            }

            ImageView indexImageView = (ImageView)con.getChildAt(4);
            boolean hasRecord = hasRecord(toDate(ym[0], ym[1], days[j]));
            if (hasRecord) {
                indexImageView.setImageResource(R.drawable.index_bg);
            } else {
                indexImageView.setImageResource(R.drawable.angle_bg);
            }

            child.setYearMonth(ym[0], ym[1]);
            ((TextView) con.getChildAt(3)).setText(getLunarDayText(ym[0], ym[1], days[j]));


            con.setOnClickListener(child);
        }
    }

    private boolean hasRecord(Date dateToCheck) {
        // No index means no records; otherwise a linear scan compares the index dates in the same
        // dash format.
        if(calendarIndex != null && calendarIndex.getJson_list() !=null){
            String toCompare = DateUtils.formatDate(dateToCheck, DateUtils.dateDash);
            for(String s : calendarIndex.getJson_list()){
                if (s.equals(toCompare)){
                    //has data on that day
                    return true;
                }
            }
            return false;
        }else{
            return false;
        }

    }

    public String getLunarDayText(int year, int month, int day) {
        String dayName = LunarCalendar.lunarDayName((int) LunarCalendar.solarToLunar(year, month, day)[2]);
        dayName.equals("初一"); // result unused
        return dayName;
    }

    private void createPageViews() {
        this.pageViews = new LinearLayout[pageCount];
        for (int i = 0; i < pageCount; i++) {
            pageViews[i] = (LinearLayout) (View.inflate(context, R.layout.item_week, null));
        }
    }

    private void initToday() {
        Calendar calendar = Calendar.getInstance();
        // The selection starts on today's weekday.
        setDate(calendar.get(Calendar.YEAR),calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
    }

    private Date toDate(int year, int month, int dayOfMonth) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, dayOfMonth);
        return calendar.getTime();
    }

    public WeekPageHelper getWeekIndex() {
        return weekIndex;
    }

    public void setDate(int year, int month, int day){
        CalendarMonth cm = new CalendarMonth(year, month);
        // getWeekdayOf gives 1 for Sunday, so subtracting 1 yields 0 for Sunday through 6 for
        // Saturday.
        selectedDay = cm.getWeekdayOf(day) - 1; //sun = 0
    }

    /**
     * Read directly within the package; null until setClickListener.
     */
    DayClickListener clickListener;
    /**
     * Bound to the constructing thread's looper; page fills run there after instantiateItem
     * returns.
     */
    private Handler handler = new Handler();

    public void setClickListener(DayClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setCalendarIndex(CalendarIndex calendarIndex) {
        this.calendarIndex = calendarIndex;
        notifyDataSetChanged();
    }

    /**
     * Gives year, month and day at a pager index counted from minYear.
     */
    public int[] getWeekDaysAt(int pagerIndex){
        // Returns the date of the currently selected weekday within that page's week.
        return getWeekDays(pagerIndex, selectedDay);
    }

    /**
     * Gives year, month and day of the selected weekday in the week at pagePos.
     *
     * @param pagePos 0 for the first week
     * @param selectedIndex weekday, 0 as sunday
     */
    public int[] getWeekDays(int pagePos, int selectedIndex) {
        // Day number, counted in January of minYear, of the Saturday that closes week pagePos:
        // with Jan 1 on Wednesday (4), page 0 gives 4 and page 1 gives 11.
        int day = (pagePos* 7) + 8 - calendarProvider.getMonthInfo(YearRange.minYear, 0).getWeekdayOfFirst();

        int ymd[] = new int[]{YearRange.minYear, 0, day};
        // normalizeDay is needed because the day number can run past the end of January.
        calendarProvider.normalizeDay(ymd);
        // selectedIndex 0 steps back 6 days to Sunday; 6 stays on Saturday.
        ymd[2] = ymd[2] + selectedIndex - 6; // back from saturday to the selected weekday
        // A step back past the 1st borrows from the previous month: in the example, page 0 with
        // Sunday gives -2, and adding December's 31 days gives the 29th of the prior year's
        // December.
        if(ymd[2] <= 0){
            int ym[] = new int[]{ymd[0], ymd[1] - 1};
            calendarProvider.normalizeMonth(ym);
            ymd[2] = ymd[2] + calendarProvider.getMonthInfo(ym[0], ym[1]).getDaysInMonth();
            ymd[0] = ym[0];
            ymd[1] = ym[1];
        }
        return ymd;
    }

    public void selectDay(int year, int month, int day) {
        setDate(year,month,day);
        // Page index of the week that contains the date, from WeekPageHelper.
        int pageIndex = weekIndex.toPosition(year, month, day);
        // The cell index is the weekday that setDate has just stored.
        ViewGroup selectedDayCell = (ViewGroup)pageViews[pageIndex % pageViews.length].getChildAt(selectedDay);
        // setSelectedCell restores the previous selectedCell, so the field is replaced only
        // afterwards.
        setSelectedCell(selectedDayCell);
        selectedCell = selectedDayCell;
    }

    @Override
    public int getItemPosition(Object object) {
        // Forces a full rebuild on notifyDataSetChanged, which setCalendarIndex relies on to
        // redraw the markers.
        return POSITION_NONE;
    }


    @Override
    public int getCount() {
        return DateUtils.weekCount(YearRange.minYear,YearRange.maxYear);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * Pooled views stay attached here; instantiateItem detaches them when their slot is reused.
     */
    @Override
    public void destroyItem(View container, int position, Object object) {

    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        // A view can have only one parent, so a pooled row still attached for an earlier position
        // is detached first.
        if (pageViews[position % pageViews.length].getParent() != null) {
            //avoid view reuse error
            ((ViewPager)container).removeView(pageViews[position % pageViews.length]);
        }
        // Filling is posted, so the row is added first and filled on a later pass of the looper.
        handler.post(new WeekPageUpdater(this, position));
        ((ViewPager) container).addView(pageViews[position % pageViews.length]);
        return pageViews[position % pageViews.length];
    }

}
