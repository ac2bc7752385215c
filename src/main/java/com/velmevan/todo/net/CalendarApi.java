/*
 * Sends the calendar, comment, attachment and sharing requests as POSTs and passes each reply to a
 * response handler tied to this API. Most methods join getBaseUrl() with a member/ path, create a
 * request through createRequest with the caller's listener, and send a JSON body. A few build that
 * body from the current user and a date; the rest forward whatever JSON the caller built,
 * unchanged. Fourteen of the seventeen handlers read their result under the reply's "data" key.
 */
package com.velmevan.todo.net;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Request.Method;
import com.common.lib.net.ApiRequest;
import com.common.lib.net.ResultListener;
import com.velmevan.todo.TodoTimesApplication;
import com.velmevan.todo.bean.CalendarIndex;
import com.velmevan.todo.bean.FriendGroupList;
import com.velmevan.todo.bean.Schedule;
import com.velmevan.todo.bean.ScheduleList;
import com.velmevan.todo.bean.ScheduleRefresh;
import com.velmevan.todo.bean.User;
import com.velmevan.todo.bean.WeatherInfo;
import com.velmevan.todo.calendar.DateUtils;

import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CalendarApi extends ApiBase{

	public CalendarApi(Context context){
		super(context);
	}

	/**
	 * 获取日记详细信息
	 */
	public void getCalendarInfo(String scheduleId, String fromDate, ResultListener<Schedule> listener) {
		// The body carries calendar_id, start_time and member_id, with the member id taken from
		// the current user.
		ApiRequest request = createRequest(Method.POST, getBaseUrl() + "member/get_calendar_info", listener);
		JSONObject args = new JSONObject();
		try {
			args.put("calendar_id", scheduleId);
			args.put("start_time", fromDate);
			args.put("member_id", TodoTimesApplication.getInstance().getCurrentUser().getMember_id());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		request.executeJson(args, new ScheduleDetailCallback(this, "data"));
	}

	/**
	 * 获取日程摘要
	 */
	public void getCalendarClone(Date fromDate, ResultListener<CalendarIndex> listener) {
		ApiRequest request = createRequest(Method.POST, getBaseUrl() + "member/get_calendar_clone", listener);
		// The date is formatted with DateUtils.dateDash and sent as now_time.
		String dateStr = DateUtils.formatDate(fromDate, DateUtils.dateDash);
		JSONObject args = new JSONObject();
		try {
			User user = TodoTimesApplication.getInstance().getCurrentUser();
			// With no user or an empty member id the method returns before the request is
			// executed, so nothing is sent.
			if (user == null || TextUtils.isEmpty(user.getMember_id())) {
				return;
			}
			args.put("member_id", user == null ? "" : user.getMember_id());
			args.put("now_time", dateStr);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		request.executeJson(args, new CalendarIndexCallback(this, "data"));
	}

	/**
	 * 获取区域天气信息
	 */
	public void fetchWeather(String areaId, ResultListener<WeatherInfo> listener) {
		createRequest(Method.POST, ApiConfig.resolveUrl(areaId), listener).execute(new WeatherHandler(this, "result"));
	}

	/**
	 * 添加日程
	 */
	public void addCalendar(JSONObject args, ResultListener<Schedule> listener) {
		// The caller builds the whole body; this method only picks the URL and the handler.
		ApiRequest request = createRequest(Method.POST, getBaseUrl() + "member/add_calendar", listener);
		ScheduleCallback callBack = new ScheduleCallback(this, "data");
		request.executeJson(args, callBack);
	}

	/**
	 * 获取日程
	 */
	public void getCalendarDay(Date date, ResultListener<ScheduleList> listener) {
		ApiRequest request = createRequest(Method.POST, getBaseUrl() + "member/get_calendar_day", listener);
		JSONObject args = new JSONObject();
		try {
			User user = TodoTimesApplication.getInstance().getCurrentUser();
			// Unlike getCalendarClone, a missing user does not stop the call; it sends an empty
			// member_id.
			args.put("member_id", user == null ? "" : user.getMember_id());
			String dateStr = DateUtils.formatDate(date, DateUtils.dateDash);
			args.put("now_time", dateStr);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The reply's "data" element becomes the ScheduleList passed to the listener.
		request.executeJson(args, new ScheduleListCallback(this, "data"));
	}

	/**
	 * 修改日程状态
	 */
	public void updateCalendarState(JSONObject args, ResultListener<Void> listener) {
		ApiRequest request = createRequest(Method.POST, getBaseUrl() + "member/update_calendar_state", listener);
		ScheduleStateCallback callBack = new ScheduleStateCallback(this, "data");
		request.executeJson(args, callBack);
	}

	/**
	 * 删除日程接口
	 */
	public void deleteCalendar(JSONObject args, ResultListener<Void> listener) {
		ApiRequest request = createRequest(Method.POST, getBaseUrl() + "member/del_calendar", listener);
		ScheduleDeleteCallback callBack = new ScheduleDeleteCallback(this, "data");
		request.executeJson(args, callBack);
	}

	/**
	 * 获取周视图的日程列表
	 */
	public void getCalendarCloneWeekView(JSONObject args, ResultListener<List<Schedule>> listener) {
		// Both week calls forward the caller's args unchanged and differ only in path and result
		// type: a plain List of Schedule here, a ScheduleRefresh in getCalendarWeek.
		ApiRequest request = createRequest(Method.POST, getBaseUrl() + "member/get_calendar_clone_week_view", listener);
		WeekViewCallback callBack = new WeekViewCallback(this, "data");
		request.executeJson(args, callBack);
	}

	/**
	 * 获取周日程列表
	 */
	public void getCalendarWeek(JSONObject args, ResultListener<ScheduleRefresh> listener) {
		ApiRequest request = createRequest(Method.POST, getBaseUrl() + "member/get_calendar_week", listener);
		ScheduleRefreshCallback callBack = new ScheduleRefreshCallback(this, "data");
		request.executeJson(args, callBack);
	}

	/**
	 * 获取待加入好友列表
	 */
	public void getWaitAddRequest(JSONObject args, ResultListener<FriendGroupList> listener) {
		ApiRequest request = createRequest(Method.POST, getBaseUrl() + "member/get_wait_add_request", listener);
		// WaitAddRequestHandler finds the FriendGroupList type from its own type argument and
		// parses the "data" element into it.
		WaitAddRequestHandler callBack = new WaitAddRequestHandler(this, "data");
		request.executeJson(args, callBack);
	}

	/**
	 * 加入日程、分享接口
	 */
	public void addCalendarRequest(JSONObject args, ResultListener<Void> listener) {
		ApiRequest request = createRequest(Method.POST, getBaseUrl() + "member/add_calendar_request", listener);
		AddCalendarRequestCallback callBack = new AddCalendarRequestCallback(this, "data");
		request.executeJson(args, callBack);
	}

	/**
	 * 获取全部日程请求
	 */
	public void getAllCalendarRequest(JSONObject args, ResultListener<FriendGroupList> listener) {
		ApiRequest request = createRequest(Method.POST, getBaseUrl() + "member/get_all_calendar_request", listener);
		FriendGroupListCallback callBack = new FriendGroupListCallback(this, "data");
		request.executeJson(args, callBack);
	}

	/**
	 * 删除大量日程
	 */
	public void deleteBatchCalendar(JSONObject args, ResultListener<Void> listener) {
		ApiRequest request = createRequest(Method.POST, getBaseUrl() + "member/del_batch_calendar", listener);
		// This handler and the one in addComment are built without a data key.
		ScheduleBatchDeleteCallback callBack = new ScheduleBatchDeleteCallback(this);
		request.executeJson(args, callBack);
	}

	/**
	 * 添加评论
	 */
	public void addComment(JSONObject args, ResultListener<Void> listener) {
		ApiRequest request = createRequest(Method.POST, getBaseUrl() + "member/add_comment", listener);
		AddCommentCallback callBack = new AddCommentCallback(this);
		request.executeJson(args, callBack);
	}

	/**
	 * 修改日程提醒状态
	 */
	public void updateCalendarRing(JSONObject args, ResultListener<Void> listener) {
		ApiRequest request = createRequest(Method.POST, getBaseUrl() + "member/update_calendar_ring", listener);
		ScheduleRemindCallback callBack = new ScheduleRemindCallback(this, "data");
		request.executeJson(args, callBack);
	}

	/**
	 * 删除日程请求
	 */
	public void deleteCalendarRequest(JSONObject args, ResultListener<Void> listener) {
		ApiRequest request = createRequest(Method.POST, getBaseUrl() + "member/delete_calendar_request", listener);
		DeleteCalendarRequestCallback callBack = new DeleteCalendarRequestCallback(this, "data");
		request.executeJson(args, callBack);
	}

	/**
	 * 上传附件
	 */
	public void addFile(JSONObject args, ResultListener<Void> listener) {
		ApiRequest request = createRequest(Method.POST, getBaseUrl() + "member/add_file", listener);
		AddFileCallback callBack = new AddFileCallback(this, "data");
		request.executeJson(args, callBack);
	}

}
