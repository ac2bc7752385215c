/*
 * Feeds a ViewPager one month grid per page, from January of minYear through DateUtils.monthDiff
 * pages, reusing six inflated page views by position modulo six. instantiateItem attaches the
 * pooled view and posts a MonthPageUpdater. fillMonth then writes day numbers, lunar day text,
 * today's ring, out-of-month colours, record markers and click listeners after the current call
 * returns. A click on a day of the shown month calls selectDay, which highlights the cell and
 * records its week row, and then reaches the external DayClickListener. setCalendarIndex supplies
 * the dates that have records and forces every page to rebuild.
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

public class MonthPagerAdapter extends PagerAdapter {

    public Context context;
    /**
     * Number of pooled page views, not grid rows; pages whose positions differ by a multiple of
     * this share one view.
     */
    public static int rowCount = 6;
    public LinearLayout[] pageViews;
    /**
     * Day of month of the current selection, starting at today.
     */
    public int selectedDay;
    /**
     * Zero-based.
     */
    public int selectedIndex; // week row of the selected day
    public CalendarModel calendarProvider;
    private MonthPosition monthIndex;
    public ViewGroup selectedCell;
    private CalendarIndex calendarIndex;
    /**
     * Read by MonthDayClickListener to forward clicks; null until setClickListener.
     */
    DayClickListener clickListener;
    /**
     * Created on the constructing thread, so page fills run on that thread's looper after
     * instantiateItem returns.
     */
    private Handler handler = new Handler();

    /**
     * Index 0 is blank so that 1-based lunar month numbers index the array directly.
     */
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

    /**
     * Sunday comes first, matching DAY_OF_WEEK minus 1; the other two arrays split the same names
     * into weekdays and weekend.
     */
    public static String[] weekDayNames = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
    public static String[] weekdayNames = {"星期一", "星期二", "星期三", "星期四", "星期五"};
    public static String[] weekendNames = {"星期六", "星期日"};

    public MonthPagerAdapter(Context context, CalendarModel calendarProvider) {
        this.context = context;
        this.calendarProvider = calendarProvider;
        this.monthIndex = new MonthPosition();
        createPageViews();
        initToday();
    }

    /**
     * Cell children used here: 0 is the selection background and 2 the day number. The previous
     * cell is restored before the new one is highlighted, and the caller stores the new cell
     * afterwards.
     */
    private void setSelectedCell(ViewGroup newlySelected) {
        if (selectedCell != null) { //remove old
            ((ImageView) selectedCell.getChildAt(0)).setImageResource(R.drawable.angle_bg);
            TextView day = (TextView) selectedCell.getChildAt(2);
            day.setTextColor(Color.BLACK);
        }
        ((ImageView) newlySelected.getChildAt(0)).setImageResource(R.drawable.angle_bg_select);
        TextView day = ((TextView) newlySelected.getChildAt(2));
        day.setTextColor(Color.WHITE);
    }


    /**
     * Cell children: 0 selection background, 1 today ring, 2 day number, 3 lunar day text, 4
     * record marker. Refilling resets child 0, which clears any selection highlight drawn earlier
     * on this pooled view.
     */
    void fillMonth(LinearLayout pageView, int year, int month) {
        // A 6x7 grid of day numbers; ymDate below resolves year and month, since MonthPageUpdater
        // passes the pager position as an overflowing month number.
        int[][] days = calendarProvider.getNormalizedMonthGrid(year, month);
        ViewGroup viewGroup;
        ViewGroup con;
        int[] ymDate = new int[]{year, month};
        calendarProvider.normalizeMonth(ymDate);
        CalendarMonth cm = new CalendarMonth(ymDate[0], ymDate[1]);
        // DAY_OF_WEEK of the 1st, 1 for Sunday, so the 1st sits at grid index firstDayOfMonth - 1
        // when rows start on Sunday.
        int firstDayOfMonth = cm.getWeekdayOfFirst();
        int daysOfMonth = cm.getDaysInMonth();

        for (int i = 0; i < 6; i++) {
            viewGroup = (ViewGroup) pageView.getChildAt(i); //grid row
            for (int j = 0; j < 7; j++) {
                con = (ViewGroup) viewGroup.getChildAt(j);

                //day
                ((TextView) con.getChildAt(2)).setText("" + days[i][j]);

                ((ImageView) con.getChildAt(4)).setImageResource(R.drawable.angle_bg);
                ((ImageView) con.getChildAt(0)).setImageResource(R.drawable.angle_bg);
                //show current day circle
                boolean equal = DateUtils.formatDate(new Date(), DateUtils.dateDash).equals(DateUtils.formatDate(toDate(ymDate[0], ymDate[1], days[i][j]), DateUtils.dateDash));
                // Today is found by comparing dash-formatted dates, so time of day is ignored; the
                // ring set here is cleared again below for cells outside the shown month.
                if (equal) {
                    ((ImageView) con.getChildAt(1)).setImageResource(R.drawable.ring_bg);
                    ((TextView) con.getChildAt(2)).setTextColor(Color.WHITE);

                } else {
                    ((ImageView) con.getChildAt(1)).setImageResource(R.drawable.angle_bg);
                    ((TextView) con.getChildAt(2)).setTextColor(Color.BLACK);
                }

                // Row-major index 0..41. E.g. a 30-day month starting on Wednesday
                // (firstDayOfMonth 4): indices 0-2 are last month, 3-32 this month, and 33 onward
                // next month.
                int index = i * 7 + j;
                // Built with the shown month; setYearMonth below replaces that with the cell's own
                // month.
                DayCellClickListener child = new MonthDayClickListener(this, ymDate[0], ymDate[1],
                        days[i][j], index);

                int[] cellYm;
                if (index < firstDayOfMonth - 1) {
                    //last month
                    cellYm = new int[]{year, month - 1};
                    calendarProvider.normalizeMonth(cellYm);
                    // Mode 0 marks a leading cell, and MonthDayClickListener acts only on mode 1.
                    child.setMode(0);
                    ((TextView) con.getChildAt(2)).setTextColor(context.getResources().getColor(R.color.monthtext_color));
                    ((TextView) con.getChildAt(3)).setTextColor(context.getResources().getColor(R.color.monthtext_color));
                    ((ImageView) con.getChildAt(0)).setImageResource(R.drawable.angle_bg);
                    ((ImageView) con.getChildAt(1)).setImageResource(R.drawable.angle_bg);
                } else if (index >= firstDayOfMonth + (daysOfMonth) - 1) {
                    //next month
                    cellYm = new int[]{year, month + 1};
                    calendarProvider.normalizeMonth(cellYm);
                    child.setMode(2);
                    ((TextView) con.getChildAt(2)).setTextColor(context.getResources().getColor(R.color.monthtext_color));
                    ((TextView) con.getChildAt(3)).setTextColor(context.getResources().getColor(R.color.monthtext_color));
                    ((ImageView) con.getChildAt(0)).setImageResource(R.drawable.angle_bg);
                    ((ImageView) con.getChildAt(1)).setImageResource(R.drawable.angle_bg);
                } else {
                    //current month
                    cellYm = new int[]{year, month};
                    calendarProvider.normalizeMonth(cellYm);
                    child.setMode(1);
                    ((TextView) con.getChildAt(2)).setTextColor(context.getResources().getColor(R.color.monthtext_color_default));
                    // Today in the shown month gets its lunar text in the red colour.
                    if (equal) {
                        ((TextView) con.getChildAt(3)).setTextColor(context.getResources().getColor(R.color.monthtext_color_red));
                    } else {
                        ((TextView) con.getChildAt(3)).setTextColor(context.getResources().getColor(R.color.monthtext_color_default));
                    }

                    ImageView indexImageView = (ImageView) con.getChildAt(4);
                    // Record markers are drawn only for days of the shown month; other cells keep
                    // the blank marker set above.
                    boolean hasRecord = hasRecord(toDate(ymDate[0], ymDate[1], days[i][j]));
                    if (hasRecord) {
                        indexImageView.setImageResource(R.drawable.index_bg);
                    } else {
                        indexImageView.setImageResource(R.drawable.angle_bg);
                    }
                }

                // The lunar text also uses the cell's own year and month, so leading and trailing
                // days show their real lunar date.
                child.setYearMonth(cellYm[0], cellYm[1]);
                ((TextView) con.getChildAt(3)).setText(getLunarDayText(cellYm[0], cellYm[1], days[i][j]));


                con.setOnClickListener(child);
            }
        }
    }

    private boolean hasRecord(Date dateToCheck) {
        // With no index or no list no day has a record; otherwise a linear scan compares strings
        // in the same dash format.
        if (calendarIndex != null && calendarIndex.getJson_list() != null) {
            String toCompare = DateUtils.formatDate(dateToCheck, DateUtils.dateDash);
            for (String s : calendarIndex.getJson_list()) {
                if (s.equals(toCompare)) {
                    //has data on that day
                    return true;
                }
            }
            return false;
        } else {
            return false;
        }
    }

    private void createPageViews() {
        this.pageViews = new LinearLayout[rowCount];
        for (int row = 0; row < rowCount; row++) {
            pageViews[row] = (LinearLayout) (View.inflate(context, R.layout.item_month, null));
        }
    }

    /**
     * Calendar.set keeps the current time of day; callers compare only the formatted date.
     */
    private Date toDate(int year, int month, int dayOfMonth) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, dayOfMonth);
        return calendar.getTime();
    }

    /**
     * Initializes the selection to today. Call selectDay to select another day.
     */
    private void initToday() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        selectedDay = calendar.get(Calendar.DAY_OF_MONTH);
        // Zero-based week row of today, taken from WEEK_OF_MONTH.
        selectedIndex = new CalendarMonth(year, month).getWeekOfMonth(selectedDay) - 1;
    }

    public MonthPosition getMonthIndex() {
        return monthIndex;
    }


    public String getLunarDayText(int year, int month, int day) {
        // Only element 2 of the solarToLunar result feeds lunarDayName.
        return LunarCalendar.lunarDayName((int) LunarCalendar.solarToLunar(year, month, day)[2]);
    }

    public void setClickListener(DayClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setCalendarIndex(CalendarIndex calendarIndex) {
        this.calendarIndex = calendarIndex;
        // Because getItemPosition returns POSITION_NONE, this makes the pager recreate every page
        // and redraw the record markers.
        notifyDataSetChanged();
    }

    public void selectDay(int year, int month, int day) {
        selectedDay = day;
        // Pager position as in MonthPosition: (year - minYear) * 12 + month.
        int pageIndex = monthIndex.toPosition(year, month);
        CalendarMonth cm = new CalendarMonth(year, month);
        selectedIndex = cm.getWeekOfMonth(day) - 1; // since zero based
        // E.g. the 1st on Wednesday (4) and day 10 give 12, which is row 1, column 5 (Friday).
        int weekday = cm.getWeekdayOfFirst() + selectedDay - 2; // zero based cell index
        int i = weekday / 7;
        int j = weekday % 7;
        //toggle the view
        ViewGroup selectedDayCell = (ViewGroup) ((ViewGroup) pageViews[pageIndex % pageViews.length].getChildAt(i)).getChildAt(j);
        // setSelectedCell restores the old selectedCell, so it must run before the field is
        // replaced.
        setSelectedCell(selectedDayCell);
        selectedCell = selectedDayCell;
    }

    @Override
    public int getItemPosition(Object object) {
        // Makes notifyDataSetChanged rebuild every page instead of keeping the existing ones.
        return POSITION_NONE;
    }


    @Override
    public int getCount() {
        return DateUtils.monthDiff(YearRange.minYear, YearRange.maxYear);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A view can have only one parent, so a pooled view still attached for another position is
        // detached first.
        if (pageViews[position % pageViews.length].getParent() != null) {
            //avoid view reuse error
            ((ViewPager) container).removeView(pageViews[position % pageViews.length]);
        }

        // Filling is deferred to the handler, so the page is added now and filled on a later pass
        // of the looper.
        handler.post(new MonthPageUpdater(this, position));
        ((ViewPager) container).addView(pageViews[position % pageViews.length]);
        return pageViews[position % pageViews.length];
    }
}
