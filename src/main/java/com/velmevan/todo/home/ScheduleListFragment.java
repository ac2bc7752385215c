/*
 * Loads the current week's schedules from CalendarApi, trims them on the device to the page's
 * category type and hands the days to ScheduleDayAdapter. categoryType and categoryId come from
 * the fragment arguments in onActivityCreated, so loadSchedules must run after that; setCategoryId
 * and a finished batch delete both reload. Delete mode shows a bar whose select-all box and delete
 * button act on the checked flags the adapter keeps on each Schedule.
 */
package com.velmevan.todo.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;

import com.common.lib.bind.BindView;
import com.common.lib.net.ApiResult;
import com.common.lib.net.ResultListener;
import com.velmevan.todo.R;
import com.velmevan.todo.TodoTimesApplication;
import com.velmevan.todo.adapter.ScheduleDayAdapter;
import com.velmevan.todo.base.BaseFragment;
import com.velmevan.todo.bean.Schedule;
import com.velmevan.todo.bean.ScheduleList;
import com.velmevan.todo.bean.ScheduleRefresh;
import com.velmevan.todo.calendar.DateUtils;
import com.velmevan.todo.net.CalendarApi;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * 所有日程的一页：本周每天的日程，按参数 param_category_type 显示全部、我创建的、我参与的或已完成的；
 * 删除模式下可勾选日程，批量删除。
 */
public class ScheduleListFragment extends BaseFragment implements View.OnClickListener {
    @BindView(id = R.id.list)
    private ListView listView;
    @BindView(id = R.id.schedule_delete_bar)
    private View deleteBar;
    @BindView(id = R.id.schedule_select_all, click = true)
    private CheckBox selectAll;
    @BindView(id = R.id.schedule_delete_selected, click = true)
    private View deleteSelected;

    /**
     * Set up in onActivityCreated; the list, the delete bar and every reload all use this one
     * adapter.
     */
    private ScheduleDayAdapter adapter;
    private CalendarApi api;
    /**
     * type_all, type_create, type_join or type_complete.
     */
    private String categoryType;
    /**
     * Sent to the server as is; it is "0" when no argument was given.
     */
    private String categoryId;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_schedule_list, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle args = getArguments();
        // Missing arguments fall back to showing every schedule of category "0".
        categoryType = args != null ? args.getString("param_category_type", "type_all") : "type_all";
        categoryId = args != null ? args.getString("param_category_id", "0") : "0";
        api = new CalendarApi(getActivity());
        adapter = new ScheduleDayAdapter(getActivity());
        listView.setAdapter(adapter);
        loadSchedules();
    }

    /**
     * Both category fields go in the request, and the reply is still passed through filter for the
     * type.
     */
    final void loadSchedules() {
        JSONObject args = new JSONObject();
        try {
            args.put("member_id", TodoTimesApplication.getInstance().getCurrentUser().getMember_id());
            args.put("now_time", DateUtils.formatDate(new Date(), DateUtils.dateDash));
            args.put("category_type", categoryType);
            args.put("category_id", categoryId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        api.getCalendarWeek(args, new ResultListener<ScheduleRefresh>() {
            @Override
            public void onSuccess(ApiResult<ScheduleRefresh> result) {
                // A reply without data leaves the list showing its previous content, and so does a
                // failure.
                if (result.getData() != null && result.getData().getJson_list() != null) {
                    adapter.setScheduleLists(filter(result.getData().getJson_list()));
                }
            }

            @Override
            public void onFailure(ApiResult<ScheduleRefresh> result) {
            }
        });
    }

    /**
     * Keeps the schedules of this page's type; days left without any are dropped.
     */
    private List<ScheduleList> filter(List<ScheduleList> days) {
        // Example: on type_create with me = "7", a day holding schedules by "7" and "9" keeps only
        // the first; a day holding only schedules by "9" is dropped.
        String me = TodoTimesApplication.getInstance().getCurrentUser().getMember_id();
        List<ScheduleList> shown = new ArrayList<ScheduleList>();
        for (ScheduleList day : days) {
            if (day.getJson_list() == null) {
                continue;
            }
            // The iterator's remove edits the reply's own day list, so the adapter receives the
            // trimmed lists.
            Iterator<Schedule> it = day.getJson_list().iterator();
            while (it.hasNext()) {
                Schedule schedule = it.next();
                boolean keep;
                if ("type_create".equals(categoryType)) {
                    keep = me.equals(schedule.getMember_id());
                } else if ("type_join".equals(categoryType)) {
                    // type_join counts everything created by another member as joined.
                    keep = !me.equals(schedule.getMember_id());
                } else if ("type_complete".equals(categoryType)) {
                    // Only state "1" counts as complete; every other state is removed.
                    keep = "1".equals(schedule.getState());
                } else {
                    // type_all, and any type not listed above, keeps all.
                    keep = true;
                }
                if (!keep) {
                    it.remove();
                }
            }
            if (!day.getJson_list().isEmpty()) {
                shown.add(day);
            }
        }
        return shown;
    }

    /**
     * Loads the page again with the category picked in the title menu (its index; "0" is all),
     * kept in the arguments for the page's next view.
     */
    public void setCategoryId(String categoryId) {
        // The arguments are updated too, so a recreated view reads the same category in
        // onActivityCreated.
        this.categoryId = categoryId;
        getArguments().putString("param_category_id", categoryId);
        loadSchedules();
    }

    public void showDeleteMode() {
        adapter.setEditMode(true);
        // Entering delete mode always starts with select-all unchecked.
        selectAll.setChecked(false);
        deleteBar.setVisibility(View.VISIBLE);
    }

    public void hideDeleteMode() {
        adapter.setEditMode(false);
        deleteBar.setVisibility(View.GONE);
    }

    private void deleteChecked() {
        JSONArray ids = new JSONArray();
        if (adapter.getScheduleLists() != null) {
            for (ScheduleList day : adapter.getScheduleLists()) {
                // Each shown day has a non-null, non-empty list, because filter dropped the
                // others.
                for (Schedule schedule : day.getJson_list()) {
                    if (schedule.isChecked()) {
                        ids.put(schedule.getCalendar_id());
                    }
                }
            }
        }
        // When nothing is checked, no request is sent.
        if (ids.length() == 0) {
            showToast("请选择日程");
            return;
        }
        JSONObject args = new JSONObject();
        try {
            args.put("member_id", TodoTimesApplication.getInstance().getCurrentUser().getMember_id());
            // All ids go in one JSONArray for a single batch call.
            args.put("calendar_id", ids);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        api.deleteBatchCalendar(args, new ResultListener<Void>() {
            @Override
            public void onSuccess(ApiResult<Void> result) {
                showToast("已删除");
                // Reloading after the delete rebuilds the list from the server, which drops the
                // deleted rows.
                loadSchedules();
            }

            @Override
            public void onFailure(ApiResult<Void> result) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.schedule_select_all:
                // Before the first load there is nothing to check, so select-all does nothing
                // then.
                if (adapter.getScheduleLists() != null) {
                    adapter.setAllChecked(selectAll.isChecked());
                }
                break;
            case R.id.schedule_delete_selected:
                deleteChecked();
                break;
        }
    }
}
