/*
 * Shows a WeekView under a title bar and lays a DragScaleView box over it for choosing a time
 * range. After showDragView places the box, its tag holds the start time and dragEnd holds the end
 * time. Each drag callback subtracts the title bar height from the box's pixel edges and turns
 * them into times with weekView.getTimeAt. Tapping the box hands both times to
 * CreateScheduleClickListener, which starts the create screen with requestCode; a RESULT_OK reply
 * for that code refreshes the week view. Tapping an event opens its detail screen.
 */
package com.velmevan.todo.week;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.lib.bind.BindView;
import com.velmevan.todo.R;
import com.velmevan.todo.TodoTimesApplication;
import com.velmevan.todo.base.BaseActivity;
import com.velmevan.todo.net.CalendarApi;
import com.velmevan.todo.schedule.ScheduleDetailActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public abstract class BaseWeekViewActivity extends BaseActivity implements View.OnClickListener, OnDragViewListener, MonthChangeListener,
        OnEventClickListener, OnEventLongPressListener, OnEmptyViewClickListener, OnEmptyViewLongPressListener, OnScrollChangeTimeListener,
        OnEventShowEmptyClickListener {

    @BindView(id = R.id.left_menu, click = true)
    private View leftMenu;
    private TextView monthText;
    protected WeekView weekView;
    private TextView dayHeaderView;
    private TextView titleView;
    private RelativeLayout contentLayout;
    private View headerView;
    Context context;
    DragScaleView dragView;
    /**
     * Passed to startActivityForResult by CreateScheduleClickListener and matched in
     * onActivityResult; no other request code triggers a refresh.
     */
    protected final int requestCode = 1001;
    /**
     * Month whose title is shown; null until updateMonthTitle first runs.
     */
    private Calendar currentDate;
    /** End of the drag box's time; its start is the box's tag. */
    Calendar dragEnd;
    protected String memberId;
    protected CalendarApi scheduleApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, so this comes before
        // super.onCreate and setContentView.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weekview);
        context = this;
        scheduleApi = new CalendarApi(this);
        memberId = TodoTimesApplication.getInstance().getCurrentUser().getMember_id();
        weekView = (WeekView) findViewById(R.id.weekView);
        dragView = (DragScaleView) findViewById(R.id.dragview);
        // The box stays hidden until showDragView places it.
        dragView.setVisibility(View.GONE);
        dayHeaderView = (TextView) findViewById(R.id.overdueDateHeadder);
        titleView = (TextView) findViewById(R.id.over_due_date);
        contentLayout = (RelativeLayout) findViewById(R.id.wekviewlayout);
        headerView = findViewById(R.id.title_bar);
        monthText = (TextView) findViewById(R.id.month);
        dragView.setOnClickListener(new CreateScheduleClickListener(this));
        weekView.setOnEventClickListener(this);
        weekView.setMonthChangeListener(this);
        weekView.setEventLongPressListener(this);
        weekView.setEmptyViewLongPressListener(this);
        weekView.setEmptyViewClickListener(this);
        weekView.setEventShowEmptyClick(this);
        weekView.setOnScollChangeTime(this);
        dragView.setOnDragViewListener(this);
        initDateTimeInterpreter(true);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Hides any box left over from before the activity was paused.
        dragView.setVisibility(View.GONE);
    }

    private void initDateTimeInterpreter(boolean shortDate) {
        weekView.setDateTimeInterpreter(new WeekDateTimeInterpreter(this));
    }

    @Override
    public void onTopDrag(int left, int top, int move) {
        contentLayout.invalidate();
        dayHeaderView.invalidate();
        titleView.invalidate();
        // Only the start moves; dragEnd keeps its value. Subtracting the title bar height turns a
        // layout position into a week view position, the reverse of what showDragView does.
        dragView.setTag(weekView.getTimeAt((Calendar) dragView.getTag(), top - headerView.getHeight()));
    }

    @Override
    public void onDrag(int left, int top, int bottom, int move) {
        contentLayout.invalidate();
        dayHeaderView.invalidate();
        titleView.invalidate();
        // The box's edges below the title bar give its times on the box's day.
        Calendar day = (Calendar) dragView.getTag();
        dragView.setTag(weekView.getTimeAt(day, top - headerView.getHeight()));
        dragEnd = weekView.getTimeAt(day, bottom - headerView.getHeight());
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The box may not rise above the week view's header plus the title bar; both heights are
        // read here, once the window has focus and has been laid out.
        dragView.setMaxTopLength(weekView.getHeaderHeight() + headerView.getHeight());
    }

    @Override
    public void onEventClick(WeekViewEvent event, RectF eventRect) {
        Intent intent = new Intent(context, ScheduleDetailActivity.class);
        // The id travels as a string, so 42 becomes "42".
        intent.putExtra("param_schedule_id", event.getId() + "");
        context.startActivity(intent);
    }

    @Override
    public void onEventLongPress(WeekViewEvent event, RectF eventRect) {
    }

    @Override
    public void onEmptyViewClick(Calendar time) {
    }

    @Override
    public void showDragView(Calendar time, Rect viewRect, int topLength) {
        int viewWith = viewRect.right - viewRect.left;
        int viewHeight = viewRect.bottom - viewRect.top;
        int left = viewRect.left;
        int realTopLength = headerView.getHeight();
        // The rect is in week view coordinates; adding the title bar height places the box in the
        // layout.
        int top = viewRect.top + realTopLength;
        // Keeps the box below the top limit: with a rect top of 40, a title bar of 56 and a
        // topLength of 60, top becomes 116 instead of 96.
        if (top < topLength + realTopLength) {
            top = topLength + realTopLength;
        }

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(viewWith, viewHeight);
        dragView.setTag(time);
        // Cloned so that adding the default hour leaves the tag's start untouched; a new box spans
        // one hour.
        dragEnd = (Calendar) time.clone();
        dragEnd.add(Calendar.HOUR_OF_DAY, 1);
        dragView.setWidth(viewWith);
        dragView.setHeight(viewHeight);
        params.leftMargin = left;
        params.topMargin = top;
        dragView.setLayoutParams(params);
        dragView.setVisibility(View.VISIBLE);
    }

    @Override
    public void updateDragVisibility(boolean show) {
        // A true value changes nothing; only showDragView makes the box visible.
        if (!show) {
            dragView.setVisibility(View.GONE);
        }
    }

    @Override
    public void updateMonthTitle(Calendar month) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM", Locale.getDefault());
        // The title is reformatted only when WeekViewUtil.isSameDay reports a change from the
        // stored calendar, and it shows year and month.
        if (currentDate == null || !WeekViewUtil.isSameDay(month, currentDate)) {
            currentDate = month;
            monthText.setText(formatter.format(currentDate.getTime()));
        }
    }

    @Override
    public void onBottomDrag(int left, int bottom, int move) {
        contentLayout.invalidate();
        dayHeaderView.invalidate();
        titleView.invalidate();
        // Moves only the end; the start in the tag stays as it is.
        dragEnd = weekView.getTimeAt((Calendar) dragView.getTag(), bottom - headerView.getHeight());
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        boolean refresh = false;
        dragView.setVisibility(View.GONE);
        // The parameter shadows the field, so this.requestCode names the 1001 request.
        if (resultCode == RESULT_OK && requestCode == this.requestCode) {
            refresh = true;
        }
        if (refresh) weekView.refresh();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_menu:
                finish();
                break;
        }
    }
}
