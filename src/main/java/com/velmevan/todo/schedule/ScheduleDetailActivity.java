/*
 * Shows one schedule fetched from the server by id and start time, and lets the user mark it
 * finished, delete it, edit it, invite friends, add attachments, set reminders, comment, share it
 * to WeChat and open its place in a map app. onCreate binds the layout, sets up the tabs, then
 * initData builds the CalendarApi, popups and adapters before loadSchedule asks for the schedule.
 * refreshViews fills every section from the schedule field once it is loaded. Each request builder
 * puts member_id and calendar_id in a JSONObject and hands it to a CalendarApi call, along with a
 * callback object that holds this activity. Results of launched screens return through
 * onActivityResult by request code, and several of them change the shown data or send an update.
 */
package com.velmevan.todo.schedule;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.common.lib.bind.BindView;
import com.common.lib.image.ImageLoader;
import com.common.lib.util.MediaScanUtil;
import com.common.lib.util.DateUtils;
import com.common.lib.widget.CustomPopup;
import com.velmevan.todo.R;
import com.velmevan.todo.TodoTimesApplication;
import com.velmevan.todo.adapter.ClockAdapter;
import com.velmevan.todo.adapter.ClockOptionAdapter;
import com.velmevan.todo.adapter.ScheduleCommentAdapter;
import com.velmevan.todo.adapter.FriendAvatarAdapter;
import com.velmevan.todo.base.BaseActivity;
import com.velmevan.todo.bean.Attachment;
import com.velmevan.todo.bean.AttachmentList;
import com.velmevan.todo.bean.Clock;
import com.velmevan.todo.bean.Friend;
import com.velmevan.todo.bean.FriendGroup;
import com.velmevan.todo.bean.Schedule;
import com.velmevan.todo.chat.ChatInputHelper;
import com.velmevan.todo.net.CalendarApi;
import com.velmevan.todo.util.FileUtils;
import com.velmevan.todo.widget.ConfirmDialog;
import com.velmevan.todo.widget.LoadingDialog;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.File;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnClickListener so that onClick can route clicks from the bound views by their id.
 */
public class ScheduleDetailActivity extends BaseActivity implements
		OnClickListener {

	Context context;
	/**
	 * Null until the load callback supplies it; refreshViews skips work while it is null, but the
	 * click handlers and request builders read it without a check, so they assume a loaded
	 * schedule.
	 */
	Schedule schedule;
	/**
	 * Created in onClick when the attachment screen opens, seeded with the schedule's files; the
	 * 4103 result appends to it, so it must be set before that result arrives.
	 */
	private AttachmentList attachmentList;
	ClockAdapter clockAdapter;
	CustomPopup optionsPopup, clockPopup;
	ChatInputHelper inputHelper;
	ClockOptionAdapter clockPickerAdapter;
	ScheduleCommentAdapter commentAdapter;
	ConfirmDialog confirmDialog;

	LoadingDialog loadingDialog;
	/**
	 * Gets the friend member id from each 4101 result appended; duplicates are kept.
	 */
	List<String> friendMemberIds = new ArrayList<String>();

	@BindView(id = R.id.schedule_comment_list)
	private ListView commentList;
	@BindView(id = R.id.top_bar)
	private View topBarView;
	@BindView(id = R.id.opened_clock_list)
	private ListView clockListView;
	@BindView(id = R.id.root)
	private View root;
	@BindView(id = R.id.left_menu, click = true)
	private View leftMenu;
	@BindView(id = R.id.right_menu, click = true)
	private View rightMenu;
	@BindView(id = R.id.finish_layout, click = true)
	private View finishLayout;
	@BindView(id = R.id.share_layout, click = true)
	private View shareLayout;
	@BindView(id = R.id.delete_layout, click = true)
	private View deleteLayout;
	@BindView(id = R.id.location_layout, click = true)
	private View locationLayout;
	@BindView(id = R.id.attachment_layout, click = true)
	private View attachmentLayout;
	@BindView(id = R.id.creator_header)
	private ImageView creatorHeader;
	@BindView(id = R.id.detail_content)
	private View detailContent;
	@BindView(id = R.id.detail_bottom)
	private View detailBottom;
	@BindView(id = R.id.discuss_content)
	private View discussContent;
	@BindView(id = R.id.discuss_bottom)
	private View discussBottom;

	@BindView(id = R.id.schedule_title)
	private TextView scheduleTitle;
	@BindView(id = R.id.is_finish)
	private ImageView isFinishImg;
	@BindView(id = R.id.is_open)
	private ImageView isOpenImg;
	@BindView(id = R.id.is_open_desc)
	private TextView isOpenDesc;
	@BindView(id = R.id.involvers_num)
	private TextView involverNum;
	@BindView(id = R.id.location)
	private TextView location;
	@BindView(id = R.id.invite_friends, click = true)
	private TextView inviteFriends;
	@BindView(id = R.id.repeat_text)
	private TextView repeatDesc;
	@BindView(id = R.id.repeat_time_text)
	private TextView repeatCutTime;
	@BindView(id = R.id.start_time_date)
	private TextView startTimeMD;
	@BindView(id = R.id.start_time_hour)
	private TextView startTimeMH;
	@BindView(id = R.id.end_time_date)
	private TextView endTimeMD;
	@BindView(id = R.id.end_time_hour)
	private TextView endTimeMH;

	@BindView(id = R.id.invite_friend_layout)
	private View invite_friend_layout;
	@BindView(id = R.id.involvers_total_layout)
	private RecyclerView involver;
	@BindView(id = R.id.schedule_note_context)
	private TextView noteContext;
	@BindView(id = R.id.schedule_note_layout)
	private View noteLayout;

	@BindView(id = R.id.repeat_desc_layout)
	private View repeatLayout;
	@BindView(id = R.id.end_time_layout)
	private View endTimeLayout;
	@BindView(id = R.id.start_time_layout)
	private View startTimeLayout;
	@BindView(id = R.id.tag_top_layout)
	private View scheduleTag;

	int replyPosition = -1;
	/**
	 * scheduleId comes from the launching intent and identifies the schedule in the load, upload,
	 * update and invite requests.
	 */
	String scheduleId, parentIdFirst = "0", parentId = "0";
	/**
	 * Start time passed to getCalendarInfo; initData replaces a missing or empty extra with the
	 * current time formatted by DateUtils.
	 */
	private String startTime;

	private CalendarApi scheduleApi;
	private IWXAPI wxApi;
	private FriendAvatarAdapter friendAdapter;
	private FriendGroup friendGroup;
	/**
	 * Local finished state: set from schedule state "1" in refreshViews, inverted by toggleFinish,
	 * and sent as "1" or "0" by updateScheduleRequest.
	 */
	private boolean isFinish;

	/**
	 * submitClockSettings sends the reminder list only while this is true.
	 */
	boolean isClockChanged = false;
	/**
	 * The nine reminder options built in initClockList; each option's list position equals its
	 * ring type, which showClocks relies on to tick options by index.
	 */
	List<Clock> clocks;

	/**
	 * Appends the current milliseconds to type, so "webpage" at time 123 ms gives "webpage123"; a
	 * null type gives the bare number. Two calls in the same millisecond return the same id.
	 */
	private String generateId(String type) {
		return type == null ? String.valueOf(System.currentTimeMillis())
				: type + System.currentTimeMillis();
	}

	/**
	 * Returns a new list of the checked options in their original order; the input list is left as
	 * it was, and an empty input gives an empty list.
	 */
	List<Clock> filterCheckedClocks(List<Clock> allClocks) {
		List<Clock> filteredClocks = new ArrayList<Clock>();
		for (Clock c : allClocks) {
			if (c.isChecked()) {
				filteredClocks.add(c);
			}
		}
		return filteredClocks;
	}

	/**
	 * Gives each tab checkbox a listener that holds the other box, then checks the detail box so
	 * that tab starts selected; the listeners are set first so this check reaches them.
	 */
	private void initTabSwitch() {
		CheckBox detailBtn = (CheckBox) topBarView
				.findViewById(R.id.detail_content_radio);
		CheckBox discussBtn = (CheckBox) topBarView
				.findViewById(R.id.discuss_content_radio);

		discussBtn
				.setOnCheckedChangeListener(new ScheduleDetailCheckListener(
						this, detailBtn));
		detailBtn.setOnCheckedChangeListener(new DetailCheckChangeListener(
				this, discussBtn));
		detailBtn.setChecked(true);
	}

	/**
	 * Sets the alpha of the whole window; the delete and finish popups use 0.4f while they show,
	 * and their dismiss listeners hold this activity.
	 */
	void setWindowAlpha(float alpha) {
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = alpha;
		getWindow().setAttributes(lp);
	}

	/**
	 * Wraps each path in an Attachment with only its path set, one per path, in input order.
	 */
	List<Attachment> toAttachments(List<String> picPaths) {
		List<Attachment> attachments = new ArrayList<Attachment>();
		for (String p : picPaths) {
			Attachment a = new Attachment();
			a.setPath(p);
			attachments.add(a);
		}
		return attachments;
	}

	/**
	 * Shows a loading dialog created on first use, then sends only the newly picked attachments,
	 * not the merged list, to addFile, with UploadCallback taking the reply. A JSONException while
	 * building leaves a field out, but the request is still sent.
	 */
	private void uploadAttachments(AttachmentList attl) {
		if (loadingDialog == null) {
			loadingDialog = LoadingDialog.create(context, null, "正在上传...");
		}
		loadingDialog.show();
		JSONObject json = new JSONObject();
		try {
			json.put("calendar_id", scheduleId);
			json.put("member_id", TodoTimesApplication.getInstance().getCurrentUser().getMember_id());
			json.put("file_url", toUploadJson(attl));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		scheduleApi.addFile(json, new UploadCallback(this));
	}

	/**
	 * Posts an already built comment object unchanged; ResetReplyCallback takes the reply.
	 */
	void submitObject(JSONObject objToSubmit) {
		scheduleApi.addComment(objToSubmit, new ResetReplyCallback(this));
	}

	/**
	 * Builds a WeChat webpage message whose link carries the schedule id, its WeChat start time
	 * and the current member id, with a thumbnail decoded from a drawable. toFriend true sends to
	 * a chat session, false to the timeline. The activity finishes right after the request is
	 * handed to the SDK, whatever the outcome.
	 */
	void shareWeChatInvite(boolean toFriend) {
		String title = "来至" + TodoTimesApplication.getInstance().getCurrentUser().getMember_name()
				+ "的日程邀请";
		String desc = "开始时间:" + schedule.getStart_time_format();
		// The end time is appended directly after the start text, and only when it is not empty.
		desc = desc
				+ (TextUtils.isEmpty(schedule.getEnd_time_format()) ? ""
						: schedule.getEnd_time_format());
		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = "http://www.schedule-app.example/led/public/index.php/wap/calendar/calendar_info/calendar_id/"
				+ scheduleId
				+ "/start_time/"
				+ schedule.getWx_start_time()
				+ "/member_id/"
				+ TodoTimesApplication.getInstance().getCurrentUser().getMember_id();
		WXMediaMessage msg = new WXMediaMessage(webpage);
		msg.title = title;
		msg.description = desc;
		Bitmap thumb = BitmapFactory.decodeResource(getResources(),
				R.drawable.content_item_schedule);
		msg.thumbData = MediaScanUtil.bitmapToByteArray(thumb, true);

		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = generateId("webpage");
		req.message = msg;
		req.scene = toFriend ? SendMessageToWX.Req.WXSceneSession
				: SendMessageToWX.Req.WXSceneTimeline;

		wxApi.sendReq(req);
		finish();
	}

	/**
	 * Encodes the file at each attachment's uri as Base64 under "pic", with suffix "jpg". A null
	 * list or a null annex list yields an empty array, and an entry whose put throws is left out,
	 * because out.put runs only after both puts succeed.
	 */
	private JSONArray toUploadJson(AttachmentList attachments) {
		JSONArray out = new JSONArray();
		if (attachments == null || attachments.getAnnexList() == null) {
			return out;
		}
		for (Attachment a : attachments.getAnnexList()) {
			JSONObject obj = new JSONObject();
			try {
				obj.put("pic", FileUtils.encodeFileToBase64(a.getUri()));
				obj.put("suffix", "jpg");
				out.put(obj);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return out;
	}

	/**
	 * Creates and registers the WeChat API handle that shareWeChatInvite uses; onCreate calls this
	 * last, after the load request.
	 */
	private void initWxApi() {
		wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
		wxApi.registerApp("YOUR_WECHAT_APP_ID");
	}

	/**
	 * Shows the content and bottom bar of the chosen tab and hides the other tab's; any other id
	 * changes nothing.
	 */
	void switchTab(int checkedId) {
		if (checkedId == R.id.detail_content_radio) {
			detailContent.setVisibility(View.VISIBLE);
			detailBottom.setVisibility(View.VISIBLE);
			discussContent.setVisibility(View.GONE);
			discussBottom.setVisibility(View.GONE);
		} else if (checkedId == R.id.discuss_content_radio) {
			discussContent.setVisibility(View.VISIBLE);
			discussBottom.setVisibility(View.VISIBLE);
			detailContent.setVisibility(View.GONE);
			detailBottom.setVisibility(View.GONE);
		}
	}

	/**
	 * Passes deleteType through as delete_type, together with this occurrence's start and end
	 * times, so the server knows which occurrence the choice refers to; DeleteScheduleCallback
	 * takes the reply.
	 */
	void deleteScheduleRequest(String deleteType) {
		JSONObject json = new JSONObject();
		try {
			json.put("calendar_id", schedule.getCalendar_id());
			json.put("member_id",
					TodoTimesApplication.getInstance().getCurrentUser().getMember_id());
			json.put("delete_type", deleteType);
			json.put("start_time", schedule.getThis_time_format());
			json.put("end_time", schedule.getThis_end_format());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		scheduleApi.deleteCalendar(json, new DeleteScheduleCallback(this));
	}

	private void setFinishIcon(boolean isFinish) {
		if (isFinish) {
			isFinishImg.setImageResource(R.drawable.xx_img_finish_sel);
		} else {
			isFinishImg.setImageResource(R.drawable.xx_img_finish_nor);
		}
	}

	/**
	 * Copies the strings into a JSON array in order; a null list throws when the loop starts.
	 */
	JSONArray toJsonArray(List<String> values) {
		JSONArray out = new JSONArray();
		for (String value : values) {
			out.put(value);
		}
		return out;
	}

	/**
	 * Sends the state already held in isFinish, so callers invert it first, as toggleFinish does;
	 * updateType goes out as update_type with this occurrence's start time.
	 */
	void updateScheduleRequest(String updateType) {
		JSONObject json = new JSONObject();
		try {
			json.put("member_id", TodoTimesApplication.getInstance().getCurrentUser().getMember_id());
			json.put("calendar_id", scheduleId);
			json.put("update_type", updateType);
			json.put("start_time", schedule.getThis_time_format());
			json.put("state", isFinish ? "1" : "0");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		scheduleApi.updateCalendarState(json, new FinishStateCallback(this));
	}

	/**
	 * Takes file paths rather than attachments, and unlike toUploadJson it adds each object even
	 * after a put throws, so such an entry may carry only its suffix.
	 */
	JSONArray picsToJsonArray(List<String> pics) {
		JSONArray json = new JSONArray();
		for (String s : pics) {
			JSONObject obj = new JSONObject();
			try {
				obj.put("suffix", "jpg");
				obj.put("pic", FileUtils.encodeFileToBase64(s));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			json.put(obj);
		}

		return json;
	}

	// Treats an app as installed when its data directory exists
	private boolean isAppInstalled(String uri) {
		File file = new File("/data/data/" + uri);
		return file.exists();

	}

	/**
	 * Reads the intent extras, hides the optional rows until refreshViews finds data for them, and
	 * builds the API, options popup, comment input, comment list and reminder picker. It must run
	 * before loadSchedule, which needs scheduleApi.
	 */
	private void initData() {
		scheduleId = getIntent().getStringExtra("param_schedule_id");
		startTime = getIntent().getStringExtra(
				"param_schedule_start_time");
		startTime = TextUtils.isEmpty(startTime) ? DateUtils
				.formatDateTime(new Date()) : startTime;

		repeatLayout.setVisibility(View.GONE);
		locationLayout.setVisibility(View.GONE);
		noteLayout.setVisibility(View.GONE);
		scheduleApi = new CalendarApi(this);
		initOptionsPopup();
		// The input helper gets the root view here and, later, every activity result.
		inputHelper = new CommentInputHelper(this, this);
		inputHelper.init(root);
		commentAdapter = new ScheduleCommentAdapter(this);
		commentList.setAdapter(commentAdapter);
		commentAdapter.setListener(new ReplyCallback(this));
		initClockList();
		// Shows the detail tab before any data arrives.
		switchTab(R.id.detail_content_radio);
	}

	/**
	 * The options popup spans the full width and wraps its height; dismissing it runs a listener
	 * that holds this activity.
	 */
	private void initOptionsPopup() {
		optionsPopup = new ScheduleDetailMenuPopup(this, this,
				RadioGroup.LayoutParams.MATCH_PARENT,
				RadioGroup.LayoutParams.WRAP_CONTENT);
		optionsPopup.setOnDismissListener(new DetailFooterDimListener(this));
	}

	/**
	 * Sets up the list of enabled reminders and a separate picker popup over the fixed option
	 * list, each with its own listeners.
	 */
	private void initClockList() {
		clockAdapter = new ClockAdapter(this);
		clockListView.setAdapter(clockAdapter);
		clockListView.setOnItemClickListener(new TypePickerItemClickListener(
				this));
		clockAdapter.setListener(new TypeChangeCallback(this));

		clocks = new ArrayList<Clock>();
		// Each option's position must equal its first constructor argument, because showClocks
		// calls clocks.get with the parsed ring type.
		clocks.add(new Clock("0", "不提醒", false));
		clocks.add(new Clock("1", "事件发生时", false));
		clocks.add(new Clock("2", "提前10分", false));
		clocks.add(new Clock("3", "提前15分钟", false));
		clocks.add(new Clock("4", "提前30分钟", false));
		clocks.add(new Clock("5", "提前1小时", false));
		clocks.add(new Clock("6", "提前一天", false));
		clocks.add(new Clock("7", "提前二天", false));
		clocks.add(new Clock("8", "自定义", false));
		clockPickerAdapter = new ClockOptionAdapter(this, clocks);
		clockPopup = new ScheduleDetailClockPopup(this,
				this, RadioGroup.LayoutParams.MATCH_PARENT,
				RadioGroup.LayoutParams.WRAP_CONTENT);

		clockPickerAdapter.setListener(new ClockSelectListener(this));
		clockPopup.setOnDismissListener(new DimRestoreAndResetListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Requested before the content view is set, because Android refuses window features after
		// that.
		supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		this.context = this;
		setContentView(R.layout.activity_schedule_detail);
		initTabSwitch();
		// initData must come before loadSchedule, which uses the CalendarApi that initData builds.
		initData();
		loadSchedule();
		initWxApi();
	}

	/**
	 * Sends the checked reminders as calendar_ring, each with ring_type and diy_ring_type_value;
	 * with none checked the array is empty. Nothing is sent while isClockChanged is false.
	 */
	final void submitClockSettings() {
		if (isClockChanged) {
			JSONObject json = new JSONObject();
			JSONArray clockArray = new JSONArray();
			try {
				json.put("calendar_id", scheduleId);
				json.put("member_id",
						TodoTimesApplication.getInstance().getCurrentUser().getMember_id());
				// Update type "2": the whole schedule, as for a one-off schedule's state.
				json.put("update_type", "2");
				json.put("start_time", schedule.getThis_time_format());

				for (Clock c : filterCheckedClocks(clocks)) {
					JSONObject selectedClock = new JSONObject();
					selectedClock.put("ring_type", c.getRing_type());
					selectedClock.put("diy_ring_type_value",
							c.getDiy_ring_type_value());
					clockArray.put(selectedClock);
				}
				json.put("calendar_ring", clockArray);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			scheduleApi.updateCalendarRing(json, new DetailNoopCallback(this));
		}
	}

	/**
	 * Opens the options popup at the bottom with 0.4f background alpha, unless it is already
	 * showing.
	 */
	private void showShareMenu() {
		if (optionsPopup != null && !optionsPopup.isShowing()) {
			optionsPopup.setBackgroundAlpha(0.4f);
			optionsPopup.getPopupWindow().showAtLocation(getContentRootView(),
					Gravity.BOTTOM, 0, 10);
		}
	}

	/**
	 * Shows or hides the participants' avatars, from the options menu.
	 */
	final void setParticipantsExpanded(boolean expanded) {
		// Also closes the options menu, since this is called from one of its entries.
		involver.setVisibility(expanded ? View.VISIBLE : View.GONE);
		dismissOptions();
	}

	/**
	 * Dismisses only a popup that is showing, so repeated calls do nothing.
	 */
	final void dismissOptions() {
		if (optionsPopup != null && optionsPopup.isShowing()) {
			optionsPopup.dismiss();
		}
	}

	/**
	 * Redraws every section from the loaded schedule; does nothing while schedule is null.
	 * getState is compared with equals, so a loaded schedule must have a non-null state.
	 */
	final void refreshViews() {
		if (schedule != null) {
			scheduleTitle.setText(schedule.getTitle());
			isFinish = schedule.getState().equals("1");
			setFinishIcon(isFinish);
			showCategoryTag();
			ImageLoader.displayImage(schedule.getHeader_pic(), creatorHeader);

			showOpenState();

			showInvolvers();

			showTimes();

			showLocation();

			showClocks();

			showNote();
		}
	}

	/**
	 * Reveals the note row only for non-empty content; initData hid it, and this method never
	 * hides it again.
	 */
	private void showNote() {
		if (!TextUtils.isEmpty(schedule.getContent())) {
			noteLayout.setVisibility(View.VISIBLE);
			noteContext.setText(schedule.getContent());
		}
	}

	/**
	 * The count is the size of the request list. Each refresh builds a new horizontal layout
	 * manager and a new friendAdapter, replacing the ones from before.
	 */
	private void showInvolvers() {
		involverNum.setText(schedule.getCalendar_request().size() + "人");
		LinearLayoutManager layoutManager = new LinearLayoutManager(this);
		layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		involver.setLayoutManager(layoutManager);
		friendAdapter = new FriendAvatarAdapter(this,
				schedule.getCalendar_request());
		involver.setAdapter(friendAdapter);
		friendAdapter.setListener(new OpenFriendsListListener(this));
	}

	/**
	 * Shows the list only when there are reminders, and ticks the matching picker options.
	 * ring_type is parsed and used as a list position, so ring type "3" ticks clocks.get(3); each
	 * ring type must parse to a value from 0 to 8.
	 */
	private void showClocks() {
		if (schedule.getCalendar_ring() != null
				&& schedule.getCalendar_ring().size() > 0) {
			clockListView.setVisibility(View.VISIBLE);
		}
		clockAdapter.setClocks(schedule.getCalendar_ring());
		for (int i = 0; schedule.getCalendar_ring() != null && i < schedule.getCalendar_ring().size(); i++) {
			clocks.get(
					Integer.valueOf(schedule.getCalendar_ring().get(i)
							.getRing_type())).setChecked(true);
		}
		clockPickerAdapter.notifyDataSetChanged();
	}

	private void showLocation() {
		if (!TextUtils.isEmpty(schedule.getAddress())) {
			locationLayout.setVisibility(View.VISIBLE);
			location.setText(schedule.getAddress());
		}
	}

	/**
	 * The start shows as the MM月dd日 date plus weekday, and HH:mm; the end row and its texts are
	 * hidden when the end time is empty, and filled the same way otherwise.
	 */
	private void showTimes() {
		String mDate = DateUtils.convertDateFormat(
				schedule.getStart_time_format(), "MM月dd日");
		String weekday = DateUtils.getWeekdayName(DateUtils
				.parseDateTime(schedule.getStart_time_format()));
		startTimeMD.setText(mDate + " " + weekday);
		startTimeMH.setText(DateUtils.convertDateFormat(
				schedule.getStart_time_format(), "HH:mm"));
		if (TextUtils.isEmpty(schedule.getEnd_time_format())) {
			endTimeLayout.setVisibility(View.GONE);
		} else {
			endTimeLayout.setVisibility(View.VISIBLE);
		}

		if (TextUtils.isEmpty(schedule.getEnd_time_format())) {
			endTimeMD.setVisibility(View.GONE);
			endTimeMH.setVisibility(View.GONE);
		} else {
			String emDate = DateUtils.convertDateFormat(
					schedule.getEnd_time_format(), "MM月dd日");
			String weekday2 = DateUtils.getWeekdayName(DateUtils
					.parseDateTime(schedule.getEnd_time_format()));
			endTimeMD.setText(emDate + " " + weekday2);
			endTimeMH.setText(DateUtils.convertDateFormat(
					schedule.getEnd_time_format(), "HH:mm"));
		}
	}

	/**
	 * is_open 0 sets the hide_info image and its text, and 1 the other pair. A value that fails to
	 * parse falls into the catch and gets the 0 look, while any other number leaves the views
	 * unchanged.
	 */
	private void showOpenState() {
		try {
			switch (Integer.valueOf(schedule.getIs_open())) {
			case 0:
				isOpenImg.setImageResource(R.drawable.xx_img_hide_info);
				isOpenDesc.setText("隐私");
				break;
			case 1:
				isOpenImg.setImageResource(R.drawable.xx_img_agedness_info);
				isOpenDesc.setText("公开");
				break;
			default:
				break;
			}
		} catch (Exception e) {
			isOpenImg.setImageResource(R.drawable.xx_img_hide_info);
			isOpenDesc.setText("隐私");
		}
	}

	/**
	 * Category ids 1 to 4 each pick their own tag drawable; any other number, a null id or a
	 * non-numeric id keeps wat_other, because the catch swallows the parse failure.
	 */
	private void showCategoryTag() {
		int res = R.drawable.wat_other;
		try {
			switch (Integer.valueOf(schedule.getCategory_id())) {
			case 1:
				res = R.drawable.wat_work;
				break;
			case 2:
				res = R.drawable.wat_live;
				break;
			case 3:
				res = R.drawable.wat_study;
				break;
			case 4:
				res = R.drawable.wat_sport;
				break;
			default:
				break;
			}
		} catch (Exception e) {
		}
		scheduleTag.setBackgroundResource(res);
	}

	/**
	 * Passes every result to inputHelper first, then handles only OK results by request code: 4097
	 * friends added, 4105 schedule edited, 4101 one friend picked, 4103 attachments picked.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		inputHelper.onActivityResult(requestCode, resultCode, data);
		if (Activity.RESULT_OK == resultCode) {
			switch (requestCode) {
			case 4097:
				friendGroup = (FriendGroup) data
						.getSerializableExtra("param_add_friends");

				// The returned group is added to the avatars and the count, then sent to the server.
				friendAdapter.addFriends(friendGroup.getList());
				// The count now comes from the adapter, so it includes the friends just added.
				involverNum.setText(friendAdapter.getItemCount() + "人");
				updateInvolvers();
				break;
			case 4105:
				// 改约 saved: show the schedule as the server now holds it
				loadSchedule();
				break;
			case 4101:
				Friend fr = (Friend) data
						.getSerializableExtra("param_friend");
				friendMemberIds.add(fr.getFriend_member_id());
				break;
			case 4103:
				AttachmentList atl = (AttachmentList) data
						.getSerializableExtra("result_param_addlocal");
				// attachmentList was created when onClick opened the attachment screen. Only the
				// new items are uploaded, and an empty pick sends nothing.
				attachmentList.addAll(atl.getAnnexList());
				if (atl.getAnnexList().size() > 0) {
					uploadAttachments(atl);
				}
				break;
			default:
				break;
			}
		}
	}

	/**
	 * A schedule with repeat type "0" gets a confirm dialog that is created once and reused, with
	 * the type-two listener on its positive button. A repeating schedule gets a new bottom popup
	 * with two choices, and the window is dimmed to 0.4f until its dismiss listener runs.
	 */
	private void showDeleteDialog() {
		if (schedule.getRepeat_type().equals("0")) {
			if (confirmDialog == null) {
				confirmDialog = new ConfirmDialog(this);
			}
			confirmDialog.setPositiveButton("确定",
					new ConfirmTypeTwoClickListener(this));
			confirmDialog.setCancelable(true);
			confirmDialog.setNegativeButton("取消",
					new DismissPanelClickListener(this));
			confirmDialog.setMessage("确定删除日程吗？");
			confirmDialog.show();
		} else {
			CustomPopup popup = new ScheduleDetailPopup(this,
					this, RadioGroup.LayoutParams.MATCH_PARENT,
					RadioGroup.LayoutParams.WRAP_CONTENT);
			popup.findViewById(R.id.confirm_type_one).setOnClickListener(
					new ConfirmTypeOneClickListener(this));
			popup.findViewById(R.id.confirm_type_two).setOnClickListener(
					new ConfirmTypeTwoOnlyClickListener(this));
			popup.setOnDismissListener(new DimRestoreListener(this));
			setWindowAlpha(0.4f);
			popup.getPopupWindow().showAtLocation(getContentRootView(),
					Gravity.BOTTOM, 10, 0);
		}
	}

	/**
	 * isFinish is inverted, then the icon shows it. updateScheduleRequest and the popup listeners
	 * read the inverted value as the new state to send.
	 */
	private void toggleFinish() {
		isFinish = !isFinish;
		setFinishIcon(isFinish);
		// A schedule with repeat type "0" sends at once with update type "2"; a repeating one
		// waits for a choice in the popup, with the icon already showing the new state.
		if (schedule.getRepeat_type().equals("0")) {
			updateScheduleRequest("2");
		} else {
			CustomPopup popup = new ScheduleDetailFinishPopup(
					this, this, RadioGroup.LayoutParams.MATCH_PARENT,
					RadioGroup.LayoutParams.WRAP_CONTENT);
			popup.findViewById(R.id.confirm_type_one).setOnClickListener(
					new SubmitTypeOneListener(this));
			popup.findViewById(R.id.confirm_type_two).setOnClickListener(
					new SubmitTypeTwoListener(this));
			popup.setOnDismissListener(new DimRestoreCallback(this));
			setWindowAlpha(0.4f);
			popup.getPopupWindow().showAtLocation(getContentRootView(),
					Gravity.BOTTOM, 0, 10);
		}
	}

	/**
	 * Fetches the schedule for scheduleId at startTime; LoadScheduleCallback takes the reply. It
	 * runs again when the edit screen returns OK.
	 */
	private void loadSchedule() {
		scheduleApi.getCalendarInfo(scheduleId, startTime,
				new LoadScheduleCallback(this));
	}

	/**
	 * Sends the member ids from the last returned friendGroup only, not everyone now shown;
	 * friendGroup must already be set, as onActivityResult does just before.
	 */
	private void updateInvolvers() {
		JSONObject json = new JSONObject();
		JSONArray friendIds = new JSONArray();
		try {
			json.put("member_id", TodoTimesApplication.getInstance().getCurrentUser().getMember_id());
			json.put("calendar_id", scheduleId);
			for (Friend f : friendGroup.getList()) {
				friendIds.put(f.getFriend_member_id());
			}
			json.put("friend_member_id", friendIds);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		scheduleApi.addCalendarRequest(json, new NoopCallback(this));
	}

	/**
	 * right_menu opens the editor with the whole schedule under 4105; invite_friends and
	 * attachment_layout also start screens whose results onActivityResult handles.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.location_layout:
			openMap();
			break;
		case R.id.left_menu:
			finish();
			break;
		case R.id.share_layout:
			showShareMenu();
			break;
		case R.id.finish_layout:
			toggleFinish();
			break;
		case R.id.delete_layout:
			showDeleteDialog();
			break;
		case R.id.right_menu:
			Intent intent = new Intent(this, EditScheduleActivity.class);
			intent.putExtra("param_schedule", schedule);
			startActivityForResult(intent, 4105);
			break;
		case R.id.invite_friends:
			Intent intent2 = new Intent(this, AddScheduleFriendsActivity.class);
			intent2.putExtra("param_schedule_id",
					schedule.getCalendar_id());
			startActivityForResult(intent2, 4097);
			break;
		case R.id.attachment_layout:
			Intent intent3 = new Intent(this, AddLocFileActivity.class);
			// Each time the screen opens, a fresh list seeded from the schedule's files replaces
			// the one from before.
			attachmentList = new AttachmentList();
			attachmentList.setAnnexList(schedule.getFile_url());
			intent3.putExtra("param_attachment_list", attachmentList);
			startActivityForResult(intent3, 4103);
			break;
		case R.id.reply_close_btn:
			dismissOptions();
			break;
		default:
			break;
		}
	}

	/**
	 * Opens the place only when latitude and longitude are both non-empty and not "0"; otherwise
	 * it disables the location row. One map app is tried by its package name, then a second, and
	 * when neither is found nothing opens. A URI that fails to parse is caught and printed.
	 */
	private void openMap() {
		try {
			String lat = schedule.getLatitude();
			String lon = schedule.getLongitude();
			if (!"0".equals(lat)
					&& !"0".equals(lon)
					&& !TextUtils.isEmpty(lat)
					&& !TextUtils.isEmpty(lon)) {
				locationLayout.setEnabled(true);
				String address = schedule.getAddress();
				if (isAppInstalled("com.baidu.BaiduMap")) {
					// The coordinates and address are percent-encoded with Uri.encode before they
					// go into the intent URI.
					Intent intent = Intent
							.getIntent("intent://map/marker?location=" + Uri.encode(lat)
									+ "," + Uri.encode(lon) + "&title=" + Uri.encode(address)
									+ "&content=日程地点&src=yourCompanyName|yourAppName#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
					startActivity(intent);
				} else if (isAppInstalled("com.autonavi.minimap")) {
					Intent intent = Intent
							.getIntent("androidamap://viewMap?sourceApplication=简约&poiname="
									+ Uri.encode(address)
									+ "&lat="
									+ Uri.encode(lat)
									+ "&lon="
									+ Uri.encode(lon)
									+ "&dev=0");
					startActivity(intent);
				}
			} else {
				locationLayout.setEnabled(false);
			}
		} catch (URISyntaxException e) {
			e.printStackTrace();
		}
	}

}
