/*
 * Shows a seller's booking grid for one day and books a one-hour slot for one employee.
 * requestSchedule posts the company id and a day, and SellerScheduleCallback takes the reply.
 * refreshData then fills the date row, the time column and the employee header, and rebuilds the
 * grid through buildSlotGrid and fillBookedSlots. The grid is a flat list read row by row, with
 * one row per 15-minute slot and one column per employee. positionDragView places an hour-sized
 * box and records selectedRow and selectedColumn, and submitAppointment turns these into an order
 * once the box is visible.
 */
package com.velmevan.todo.appointment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.lib.bind.BindView;
import com.common.lib.ui.TopBar;
import com.common.lib.util.DateUtils;
import com.common.lib.util.SystemUtils;
import com.common.lib.widget.CustomPopup;
import com.velmevan.todo.R;
import com.velmevan.todo.TodoTimesApplication;
import com.velmevan.todo.adapter.AppointmentAdapter;
import com.velmevan.todo.adapter.DateAdapter;
import com.velmevan.todo.adapter.EmployeeAdapter;
import com.velmevan.todo.adapter.TimeLineAdapter;
import com.velmevan.todo.base.BaseActivity;
import com.velmevan.todo.bean.SellerSchedule;
import com.velmevan.todo.bean.WorkTime;
import com.velmevan.todo.net.ShopApi;
import com.velmevan.todo.week.DragScaleView;
import com.velmevan.todo.widget.ColumnLayoutManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SellerAppointActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.week_day_list)
    RecyclerView rowDateRlv;

    @BindView(R.id.column_date_list)
    RecyclerView columnDateRlv;

    @BindView(R.id.seller_item_list)
    private RecyclerView sellerItemRlv;

    @BindView(R.id.seller_type_name)
    private TextView typeName;

    @BindView(R.id.seller_content_list)
    private RecyclerView sellerContentRlv;

    @BindView(R.id.dray_scale_layout)
    DragScaleView dragview;

    @BindView(R.id.drag_scale_top)
    private TextView dragTop;

    @BindView(value = R.id.seller_appoint_time, click = true)
    private View appointCommit;

    private DateAdapter rowAdapter;
    private TimeLineAdapter columnAdapter;
    private EmployeeAdapter itemAdapter;
    private AppointmentAdapter contentAdapter;
    private ShopApi netClient;
    CustomPopup popup;
    /**
     * Pixel offset subtracted from the box's top margin in positionDragView. buildSlotGrid resets
     * it to 0 at the same time as it scrolls the time column back to the top.
     */
    int topOffset = 0;
    private String companyId = "";
    private String companyName = "";
    private String companyType = "";
    // the employee booked from the seller page's employee popup, if any
    private String workerId;
    Context context;
    SellerSchedule schedule;

    /**
     * Hour row and employee column of the placed box, -1 until positionDragView runs.
     * submitAppointment does nothing while either is negative. selectedRow counts whole hours from
     * the first listed hour, not 15-minute slots.
     */
    int selectedRow = -1;
    int selectedColumn = -1;

    /**
     * Flat grid built by buildSlotGrid. The cell for slot row i and employee column j sits at i *
     * employeeCount + j. Its status is "0" when free, "2" inside a booking and "1" inside
     * not-working time.
     */
    private List<FilterOptionBean> slots;

    // Index of the 15-minute slot relative to the first listed hour
    private int toSlotIndex(Calendar time) {
        // The first entry of all_hour_date is the grid's origin, and every slot index is counted
        // from it.
        Calendar open = DateUtils.toCalendar(schedule.getAll_hour_date().get(0));
        long diff[] = DateUtils.getTimeDifference(time, open);
        // diff[1] is scaled by 4 and diff[2] is added in whole quarters; diff[0] is not used. For
        // diff {0, 2, 40} this gives 2 * 4 + 40 / 15 = 8 + 2 = 10.
        long slot = diff[1] * 4 + diff[2] / 15;
        return (int) slot;
    }

    private void initTitleBar() {
        TopBar topbar = getTopBar();
        topbar.setTitle(companyName);
        ImageView button = topbar.createLeftButton();
        button.setImageResource(R.drawable.arrow_left);
        button.setOnClickListener(new BackClickListener(this));
        topbar.setLeftView(button);
    }

    /**
     * Sets up the date row, the time column and the employee header. The content grid gets its
     * adapter and layout manager only in buildSlotGrid, once a schedule exists.
     */
    private void initRecyclerViews() {
        rowAdapter = new DateAdapter(this);
        rowAdapter.setListener(new DateSelectListener(this));
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rowDateRlv.setLayoutManager(manager);
        rowDateRlv.setHasFixedSize(true);
        rowDateRlv.setAdapter(rowAdapter);


        columnAdapter = new TimeLineAdapter(this);
        LinearLayoutManager manager1 = new LinearLayoutManager(this);
        manager1.setOrientation(LinearLayoutManager.VERTICAL);
        columnDateRlv.setLayoutManager(manager1);
        columnDateRlv.setHasFixedSize(true);
        columnDateRlv.setAdapter(columnAdapter);

        itemAdapter = new EmployeeAdapter(this);
        LinearLayoutManager manager2 = new LinearLayoutManager(this);
        manager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        sellerItemRlv.setLayoutManager(manager2);
        sellerItemRlv.setHasFixedSize(true);
        sellerItemRlv.setAdapter(itemAdapter);

        // The listeners on the grid and the drag box are attached once here, so they stay in place
        // when the grid's adapter is rebuilt.
        sellerContentRlv.addOnScrollListener(new ScrollListener(this));
        dragview.setOnDragViewListener(new NoOpDragListener(this));
    }

    /**
     * Maps a flat grid index to an hour row and an employee column, then moves the 60 x 80 dp box
     * there. Dividing by employeeCount * 4 drops the quarter, so the box snaps to a whole hour.
     * With 3 employees and index 26, row = 26 / 12 = 2 and column = 26 % 3 = 2. That gives margins
     * of 160 dp and 120 dp before topOffset is subtracted.
     */
    final void positionDragView(int index) {
        int row = index / (schedule.getEmployee().size() * 4);
        int column = index % schedule.getEmployee().size();
        int marginTop = row * 80;
        int marginLeft = column * 60;
        marginTop = SystemUtils.dpToPx(this, marginTop);
        marginLeft = SystemUtils.dpToPx(this, marginLeft);

        // topOffset is in pixels, so it is subtracted only after the dp conversion.
        marginTop = marginTop - topOffset;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(SystemUtils.dpToPx(this, 60.0F), SystemUtils.dpToPx(this, 80.0F));
        params.topMargin = marginTop;
        params.leftMargin = marginLeft;
        dragview.setLayoutParams(params);
        selectedRow = row;
        selectedColumn = column;
    }

    final void refreshData() {
        typeName.setText(companyType);
        // Only the type label is set when schedule is null; everything else waits for a loaded
        // schedule.
        if (schedule != null) {
            rowAdapter.setDates(schedule.getWeek_list());
            columnAdapter.setTimes(schedule.getAll_hour_date());
            itemAdapter.setEmployees(schedule.getEmployee());
            // Preselects the employee whose worker id came with the intent. With no match nothing
            // is selected, and with several matches the last one wins.
            for (int i = 0; i < schedule.getEmployee().size(); i++) {
                if (schedule.getEmployee().get(i).getWorker_id().equals(workerId)) {
                    itemAdapter.setSelectedPosition(i);
                }
            }
            buildSlotGrid();
        }
    }

    /**
     * Asks for the schedule of the day tapped in the date row (an entry of week_list).
     */
    final void selectDay(int position) {
        // Depends on a loaded schedule, since the day is looked up in its week_list. The date row
        // is only filled after a schedule arrives.
        rowAdapter.setSelectedPosition(position);
        requestSchedule(schedule.getWeek_list().get(position));
    }

    /**
     * Creates a fresh ShopApi for each request. submitAppointment reuses the latest one, so a
     * schedule request has to run before any order is sent.
     */
    private void requestSchedule(String day) {
        netClient = new ShopApi(this);

        JSONObject json = new JSONObject();
        try {
            json.put("company_id", companyId);
            // Sends the chosen day (yyyy-MM-dd). If building the JSON fails, the error is only
            // logged and the request still goes out.
            json.put("now_day", day);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        netClient.getSellerSchedule(json, new SellerScheduleCallback(this));
    }

    /**
     * Paints bookings and not-working time onto the grid built by buildSlotGrid. Entry w of
     * work_list is paired with employee w and column w, and work_list's size is used as the column
     * count. Each range covers slots from start up to, but not including, end, and its label goes
     * on the middle slot. With 3 columns, w = 1, start slot 4 and end slot 8, slots 4 to 7 of
     * column 1 get the status, and the label goes to cell 1 + (4 + 8) / 2 * 3 = 19.
     */
    private void fillBookedSlots() {
        for (int w = 0; w < schedule.getWork_list().size(); w++) {
            // This local workerId hides the field. It holds the employee id that is stored on each
            // covered cell.
            String workerId = schedule.getEmployee().get(w).getEmployee_id();
            if (schedule.getWork_list().get(w) != null && schedule.getWork_list().get(w).getOrder_time() != null) {
                for (WorkTime wt : schedule.getWork_list().get(w).getOrder_time()) {
                    Calendar worker_end_time = DateUtils.toCalendarWithFormat(wt.getEnd_time(), "yyyy-MM-dd HH:mm:ss");
                    Calendar worker_start_time = DateUtils.toCalendarWithFormat(wt.getStart_time(), "yyyy-MM-dd HH:mm:ss");
                    // The sum is halved before it is multiplied, so an odd sum drops to the lower
                    // slot: slots 4 and 9 put the label on slot 6.
                    int workIndex = w + (toSlotIndex(worker_end_time) + toSlotIndex(worker_start_time)) / 2 * schedule.getWork_list().size();
                    slots.get(workIndex).setLabel("已预约");
                    for (int i = toSlotIndex(worker_start_time); i < toSlotIndex(worker_end_time); i++) {
                        slots.get(w + schedule.getWork_list().size() * i).setStatus("2");
                        slots.get(w + schedule.getWork_list().size() * i).setWorkerId(workerId);
                    }
                }
            }
            // Not-working time is applied after bookings, so a cell inside both ends with status
            // "1".
            if (schedule.getWork_list().get(w) != null && schedule.getWork_list().get(w).getNot_work_time() != null) {
                for (WorkTime notime : schedule.getWork_list().get(w).getNot_work_time()) {
                    Calendar not_worker_start_time = DateUtils.toCalendarWithFormat(notime.getStart_time(), "yyyy-MM-dd HH:mm:ss");
                    Calendar not_worker_end_time = DateUtils.toCalendarWithFormat(notime.getEnd_time(), "yyyy-MM-dd HH:mm:ss");
                    int workIndex = w + (toSlotIndex(not_worker_start_time) + toSlotIndex(not_worker_end_time)) / 2 * schedule.getWork_list().size();
                    slots.get(workIndex).setLabel("不上班");
                    for (int i = toSlotIndex(not_worker_start_time); i < toSlotIndex(not_worker_end_time); i++) {
                        slots.get(w + schedule.getWork_list().size() * i).setStatus("1");
                        slots.get(w + schedule.getWork_list().size() * i).setWorkerId(workerId);
                    }
                }
            }
        }
        // With no cells at all, the adapter is not refreshed.
        if (slots.size() > 0)
            contentAdapter.setAppointments(slots);
    }

    /**
     * Rebuilds the grid from scratch for the current schedule: all_hour_date.size() * 4 quarter
     * rows, times one column per employee, with every cell free. A new adapter and layout manager
     * are made on each call, and then fillBookedSlots paints the stored ranges.
     */
    private void buildSlotGrid() {

        slots = new ArrayList<>();
        for (int i = 0; i < schedule.getAll_hour_date().size() * 4; i++) {
            for (int j = 0; j < schedule.getEmployee().size(); j++) {

                FilterOptionBean bean = new FilterOptionBean();
                bean.setStatus("0");
                // first quarter of every hour after the first one
                if (i % 4 == 0 && i != 0)
                    bean.setHourLine(true);
                else
                    bean.setHourLine(false);

                slots.add(bean);
            }
        }
        contentAdapter = new AppointmentAdapter(this, slots);
        contentAdapter.setActionListener(new SlotClickListener(this));
        // A span count of 0 is replaced by 1 for a seller with no employees; the grid itself is
        // then empty.
        int count = schedule.getEmployee().size() == 0 ? 1 : schedule.getEmployee().size();

        ColumnLayoutManager layoutManager = new ColumnLayoutManager(count, LinearLayoutManager.VERTICAL);
        sellerContentRlv.setAdapter(contentAdapter);
        sellerContentRlv.setLayoutManager(layoutManager);
        // the new grid starts at its top, and so do the time column and the box's offset
        columnDateRlv.scrollToPosition(0);
        topOffset = 0;

        fillBookedSlots();
    }

    /**
     * Books exactly one hour for the employee in selectedColumn, running from the first listed
     * hour plus selectedRow to one hour later. If the first hour is 09:00 and selectedRow is 2,
     * the order runs from 11:00 to 12:00.
     */
    final void submitAppointment() {

        if (selectedColumn < 0 || selectedRow < 0 || dragview.getVisibility() != View.VISIBLE) {
            return;
        }

        Calendar calendar = DateUtils.toCalendar(schedule.getAll_hour_date().get(0));
        // Cloned before any add, so both ends are measured from the same origin.
        Calendar slotEnd = (Calendar) calendar.clone();

        calendar.add(Calendar.HOUR, selectedRow);
        slotEnd.add(Calendar.HOUR, selectedRow + 1);

        JSONObject data = new JSONObject();
        JSONArray worker = new JSONArray();
        // A JSON error is only logged, and the order is still sent with whatever fields were
        // already set.
        try {
            data.put("member_id", TodoTimesApplication.getInstance().getCurrentUser().getMember_id());
            data.put("company_id", companyId);

            JSONObject item = new JSONObject();
            item.put("worker_id", schedule.getEmployee().get(selectedColumn).getWorker_id());
            item.put("order_start_time", DateUtils.formatDateTime(calendar.getTime()));
            item.put("order_end_time", DateUtils.formatDateTime(slotEnd.getTime()));

            worker.put(item);
            data.put("worker", worker);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Uses the ShopApi made by the last requestSchedule.
        netClient.addOrder(data, new SellerAppointResultCallback(this));
    }

    /**
     * Opens the confirm dialog only while the drag box is on screen; otherwise a toast asks the
     * user to pick a time first.
     */
    private void showConfirmPopup() {
        if (dragview.getVisibility() != View.VISIBLE) {
            showToast("请先选择预约时间");
            return;
        }

        int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        popup = new AppointConfirmPopup(this, this, width, height);
        // A new popup is made on each tap, so its show and dismiss listeners are attached each
        // time.
        popup.setOnShowListener(new SellerAppointDimShowListener(this));
        popup.setOnDismissListener(new SellerAppointDimDismissListener(this));
        popup.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.seller_appoint_time:
                showConfirmPopup();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.context = this;

        // These keys, including param_comany_name, must match the ones SellerDetailActivity puts.
        // workerId may be null, and refreshData then preselects no employee.
        companyId = getIntent().getStringExtra("param_company_id");
        companyName = getIntent().getStringExtra("param_comany_name");
        companyType = getIntent().getStringExtra("param_company_type");
        workerId = getIntent().getStringExtra("param_worker_id");

        setContentView(R.layout.activity_seller_appoint);
        initTitleBar();
        initRecyclerViews();
        // The first schedule asked for is today's, in the same yyyy-MM-dd form that
        // requestSchedule sends.
        requestSchedule(DateUtils.formatDate(new Date(), "yyyy-MM-dd"));
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Returning to the screen closes any open dialog and hides the box. A slot must then be
        // placed again before showConfirmPopup or submitAppointment will go ahead.
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
        dragview.setVisibility(View.GONE);
    }
}
