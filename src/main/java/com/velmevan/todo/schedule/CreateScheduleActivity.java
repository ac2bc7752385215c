/*
 * Android screen for composing a calendar entry: a title, start and optional end time, location,
 * participants, attachments, reminders, a repeat rule, a category tag, a public or private flag
 * and a note, which submitSchedule sends as one JSON object through CalendarApi. On creation it
 * opens a voice-input screen at once, and the other choices are made on sub-screens whose results
 * come back through onActivityResult, keyed by request code. The chosen values sit in fields
 * shared by the click handlers, the result handler and submitSchedule, which reads them all at
 * submit time. Setup order matters: initClockList creates clockAdapter before initClockOptions
 * fills it.
 */
package com.velmevan.todo.schedule;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager.LayoutParams;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.ReTimePickerView;
import com.bigkoo.pickerview.ReTimePickerView.Type;
import com.common.lib.bind.BindView;
import com.common.lib.ui.TopBar;
import com.common.lib.util.KeyboardUtils;
import com.common.lib.widget.CustomPopup;
import com.velmevan.todo.R;
import com.velmevan.todo.TodoTimesApplication;
import com.velmevan.todo.adapter.ImageAttachmentAdapter;
import com.velmevan.todo.adapter.ClockAdapter;
import com.velmevan.todo.adapter.ClockOptionAdapter;
import com.velmevan.todo.adapter.FriendAdapter;
import com.velmevan.todo.baidu.location.LocationActivity;
import com.velmevan.todo.baidu.voice.ActivityTouch;
import com.velmevan.todo.baidu.voice.ScheduleBean;
import com.velmevan.todo.base.BaseActivity;
import com.velmevan.todo.bean.Attachment;
import com.velmevan.todo.bean.AttachmentList;
import com.velmevan.todo.bean.Clock;
import com.velmevan.todo.bean.Friend;
import com.velmevan.todo.bean.FriendGroup;
import com.velmevan.todo.bean.Repeat;
import com.velmevan.todo.calendar.DateComparator;
import com.velmevan.todo.calendar.DateUtils;
import com.velmevan.todo.net.CalendarApi;
import com.velmevan.todo.util.FileUtils;
import com.velmevan.todo.widget.HorizontalListView;
import com.velmevan.todo.widget.wheel.DateWheelDialog;
import com.velmevan.todo.widget.wheel.WheelTimeUnit;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CreateScheduleActivity extends BaseActivity implements OnClickListener {

	/**
	 * Set in onCreate, so it refers to the most recently created instance of this screen.
	 */
	public static CreateScheduleActivity instance;
	Context context;

	@BindView(id = R.id.start, optional = true)
	private LinearLayout start;
	@BindView(id = R.id.repeat_layout)
	private LinearLayout repeatLayout;
	@BindView(id = R.id.cutTime, optional = true)
	TextView repeatCutTime;
	@BindView(id = R.id.clock_listview)
	private ListView clockListView;
	@BindView(id = R.id.rl_home_map, optional = true)
	private RelativeLayout rl_home_map;
	@BindView(id = R.id.canyuzheLayout)
	private View canyuzheLayout;
	@BindView(id = R.id.ic_loc_clear, optional = true)
	private View ic_loc_clear;
	@BindView(id = R.id.ic_canyuzhe_add, optional = true)
	private View ic_canyuzhe_add;
	@BindView(id = R.id.ic_fujian_add, optional = true)
	private View ic_fujian_add;
	@BindView(id = R.id.ic_ic_canyuzhe, optional = true)
	private View ic_ic_canyuzhe;
	@BindView(id = R.id.ic_linearlayoutic_fujian, optional = true)
	private View ic_linearlayoutic_fujian;
	@BindView(id = R.id.item1, optional = true)
	private View itemRepeat;
	@BindView(id = R.id.item2, optional = true)
	private View item2;
	@BindView(id = R.id.item3, optional = true)
	private View item3;
	@BindView(id = R.id.item4, optional = true)
	private View item4;
	@BindView(id = R.id.item_pub, optional = true)
	private View itemPub;
	@BindView(id = R.id.item_pub_ic)
	private ImageView itemPubIc;
	@BindView(id = R.id.ispub_desc)
	private TextView ispubDesc;
	@BindView(id = R.id.tvAddress)
	private TextView tvAddress;
	@BindView(id = R.id.starttime)
	private TextView starttime;
	@BindView(id = R.id.endtime)
	private TextView endtime;
	@BindView(id = R.id.starttimetext)
	private TextView starttimetext;
	@BindView(id = R.id.endtimetext)
	private TextView endtimetext;
	@BindView(id = R.id.repeat_desc)
	private TextView repeatDesc;
	@BindView(id = R.id.noteClear, optional = true)
	private View noteClear;
	
	@BindView(id = R.id.fujian, optional = true)
	private View fujian;
	
	@BindView(id = R.id.fujian_size)
	private TextView fujiansize;
	@BindView(id = R.id.hlvCustomList)
	private HorizontalListView hlvCustomList;
	@BindView(id = R.id.canyuzhe_text)
	private TextView canyuzhe_text;
	@BindView(id = R.id.horListView)
	private HorizontalListView horListView;
	
	@BindView(id = R.id.linearlayoutic_fujian)
	private View linearlayoutic_fujian;
	

	@BindView(id = R.id.scheduleTag, optional = true)
	private ImageView scheduleTag;
	CustomPopup tagPopup;
	@BindView(id = R.id.noteLayout)
	private View noteLayout;
	@BindView(id = R.id.note, optional = true)
	private ImageView note;
	@BindView(id = R.id.note_content)
	private EditText noteContent;

	ClockAdapter clockAdapter;
	private FriendAdapter friendAdapter;
	private ImageAttachmentAdapter attachmentAdapter;
	ClockOptionAdapter clockOptionAdapter;

	LayoutInflater inflater;
	View tagPopupView;
	CustomPopup clockPopup;

	/**
	 * onActivityResult uses these as case labels, so they must stay final with constant
	 * initializers and hold distinct values (258, 260, 100, 4096, 105).
	 */
	public final int requestFriends = 0x0102;
	private final int requestAttachment = 0x0104;
	private final int requestLocation = 100;
	private final int requestRepeat = 0x1001;
	public final int requestVoice = 105;
	@BindView(id = R.id.time_title)
	public EditText time_title;
	/**
	 * Overwritten from the title field on each submit.
	 */
	private String title = "";

	private CalendarApi scheduleApi;
	private Date currentDate = new Date();

	/**
	 * Starts empty; removing the attachments replaces it with a new empty list instead of clearing
	 * it.
	 */
	private AttachmentList attachments = new AttachmentList();

	// 地址，经纬度
	private String address = null;
	/**
	 * Stay 0.0 until a location result arrives, and are sent as they are if none is chosen.
	 */
	private double latitude = 0.0;
	private double longitude = 0.0;
	/**
	 * Kept in DateUtils.fullDateTime form by initTimePicker and updateTimeDisplay, and set by the
	 * voice result.
	 */
	private String startTime;
	private FriendGroup friendGroup;

	private boolean isPublic = false;
	/**
	 * Only the tag buttons change it, to a value from "0" to "4"; "0" matches tag1.
	 */
	private String categoryId = "0";
	/**
	 * Toggled only by clicks on scheduleTag, to decide whether that click shows or hides the tag
	 * popup.
	 */
	private boolean tagPopupShowing = false;
	/**
	 * An empty string stands for no end time and is sent that way.
	 */
	private String endTime = "";

	/**
	 * Null means no repeat rule, so submitSchedule adds none of the repeat fields.
	 */
	Repeat repeat = null;
	private ReTimePickerView timePicker;
	
	// 提醒选项
	List<Clock> clocks;

	/**
	 * Builds a new list with the checked clocks in their original order; with the defaults from
	 * initClockOptions, only the "1" option is checked, so one clock comes back.
	 */
	List<Clock> filterChecked(List<Clock> clocks) {
		List<Clock> result = new ArrayList<>();
		for (Clock c : clocks) {
			if (c.isChecked()) {
				result.add(c);
			}
		}
		return result;
	}

	@SuppressLint("InflateParams")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		instance = this;
		// The layout is set before the init calls, which write to its views.
		setContentView(R.layout.activity_create_schedule);
		scheduleApi = new CalendarApi(this);

		this.initTitleBar();
		this.initTimePicker();
		this.initContent();
	}

	/**
	 * 设置窗口透明度
	 */
	void setWindowAlpha(float alpha) {
		// Changes the whole window's alpha; 1.0 is fully opaque and lower values make it more
		// see-through.
		LayoutParams lp = getWindow().getAttributes();
		lp.alpha = alpha;
		getWindow().setAttributes(lp);
	}

	/**
	 * The attachment screen gets a copy, as through the Intent: only the files added there come back.
	 */
	private AttachmentList attachmentsCopy() {
		AttachmentList copy = new AttachmentList();
		copy.addAll(attachments.getAnnexList());
		return copy;
	}

	private void initTitleBar() {
		TopBar topBar = getTopBar();
		topBar.setTitle("约起");
		// Both buttons come from createLeftButton; this first one is placed on the right and acts
		// as submit, and the second one, below, closes the screen.
		ImageView rightBtn = topBar.createLeftButton();
		rightBtn.setImageResource(R.drawable.topbar_submit_selector);
		rightBtn.setPadding(5, 5, 5, 5);
		rightBtn.setOnClickListener(new ClickListener());
		topBar.setRightView(rightBtn);

		ImageView leftBtn = topBar.createLeftButton();
		leftBtn.setImageResource(R.drawable.topbar_close_selector);
		leftBtn.setPadding(5, 5, 5, 5);
		leftBtn.setOnClickListener(new CloseListener());
		topBar.setLeftView(leftBtn);
	}

	private class CloseListener implements OnClickListener {

		@Override
		public void onClick(View v) {
			// Closing goes through the same back handling as the system back key.
			onBackPressed();
		}

	}

	/**
	 * 初始化时间选择器
	 */
	private void initTimePicker() {
		// The caller may pass Date extras under these keys; without them both are null.
		Date startDate = (Date) getIntent().getSerializableExtra("start_date");
		Date endDate = (Date) getIntent().getSerializableExtra("end_date");

		timePicker = new ReTimePickerView(this, Type.MONTH_DAY_HOUR_MIN);

		// startTime defaults to now. endTime stays empty unless an end is given, or picked with
		// the picker's end switched on.
		startTime = DateUtils.formatDate(currentDate, DateUtils.fullDateTime);

		// 如果没有指定日期，默认当前时间到一小时后
		if (startDate == null && endDate == null) {

			// With no dates given, the picker spans now to one hour later, e.g. 14:20 to 15:20.
			timePicker.setTime(currentDate, DateUtils.addToDate(currentDate,
					Calendar.HOUR_OF_DAY, 1));
		} else {// 使用指定日期
			timePicker.setTime(startDate, endDate);
			// The given times are the ones shown, so they are also the ones sent.
			startTime = DateUtils.formatDate(startDate, DateUtils.fullDateTime);
			endTime = DateUtils.formatDate(endDate, DateUtils.fullDateTime);
		}
		// setCancelable(true) is passed to the picker.
		timePicker.setCancelable(true);

		// 时间选择后回调
		timePicker.setOnTimeSelectListener(new CreateScheduleTimeSelectListener(
				this));

		// 设置默认时间
		String date = DateUtils.formatDate(timePicker.stacalendar.getTime(),
				DateUtils.chineseMonthDay);
		// Only the start labels are filled here: the date in chineseMonthDay form with the weekday
		// name, and the time in hourMinute form.
		String weekday = DateUtils.getWeekdayName(timePicker.stacalendar
				.getTime());
		starttimetext.setText(date + " " + weekday);
		starttime.setText(DateUtils.formatDate(timePicker.stacalendar.getTime(),
				DateUtils.hourMinute));
	}

	private void initClockList() {
		// clockAdapter must exist before initClockOptions, which hands it the checked clocks.
		clockAdapter = new ClockAdapter(this);
		clockListView.setAdapter(clockAdapter);

		clockListView.setOnItemClickListener(new CreateScheduleMenuListener(
				this));
		clockAdapter.setListener(new CreateSchedulePopupListener(this));

		initClockOptions();
	}

	private void refreshRepeat() {
		// A null repeat leaves the layout as it was.
		if (repeat != null) {
			repeatLayout.setVisibility(View.VISIBLE);
			repeatDesc.setText(repeat.getRepeat_desc());
		}
	}

	/**
	 * 显示分类标签
	 */
	private void showTagPopup() {
		// Dims the background to 0.4 and drops the popup below the tag icon, 30 px right and 38 px
		// up.
		tagPopup.setBackgroundAlpha(0.4f);
		tagPopup.getPopupWindow().showAsDropDown(scheduleTag, 30, -38);
	}

	/**
	 * 初始化分类标签弹窗
	 */
	private void initTagPopup() {
		// Created on demand in case this runs before initContent sets it.
		if (inflater == null) {
			inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}
		@SuppressLint("InflateParams")
		View view = inflater.inflate(R.layout.lay_schedule_tags, null);

		tagPopupView = view;

		// All five tags route to this activity's onClick, where tag1 to tag5 set category ids "0"
		// to "4".
		view.findViewById(R.id.tag1).setOnClickListener(this);
		view.findViewById(R.id.tag2).setOnClickListener(this);
		view.findViewById(R.id.tag3).setOnClickListener(this);
		view.findViewById(R.id.tag4).setOnClickListener(this);
		view.findViewById(R.id.tag5).setOnClickListener(this);

		tagPopup = new CreateScheduleTagPopup(this, this, LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);

		tagPopup.setOnDismissListener(new CreateScheduleAlphaResetListener(this));
	}

	/**
	 * 隐藏分类标签
	 */
	private void dismissTagPopup() {
		if (tagPopup != null) {
			tagPopup.dismiss();
		}
	}

	private void initClockOptions() {
		if (inflater == null) {
			inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}
		// Nine options with ids "0" to "8", and only "1" is checked at first. The same list backs
		// clockOptionAdapter and is read again by buildClockArray, so checks changed there carry
		// through to submit.
		clocks = new ArrayList<>();
		clocks.add(new Clock("0", "不提醒", false));
		clocks.add(new Clock("1", "事件发生时", true));
		clocks.add(new Clock("2", "提前10分", false));
		clocks.add(new Clock("3", "提前15分钟", false));
		clocks.add(new Clock("4", "提前30分钟", false));
		clocks.add(new Clock("5", "提前1小时", false));
		clocks.add(new Clock("6", "提前一天", false));
		clocks.add(new Clock("7", "提前二天", false));
		clocks.add(new Clock("8", "自定义", false));

		clockOptionAdapter = new ClockOptionAdapter(this, clocks);
		clockPopup = new CreateScheduleGridPopup(this, this, LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		clockOptionAdapter
				.setListener(new CreateScheduleClockSelectListener(this));

		// The adapter under the form gets only the checked subset.
		clockAdapter.setClocks(filterChecked(clocks));

		clockPopup.setOnDismissListener(new CreateScheduleDimListener(this));
	}

	/**
	 * 循环提醒时间选择
	 */
	private void showRepeatCutTimePicker() {
		// Opens a wheel dialog in minute mode; the chosen value goes to RepeatCutTimeCallback.
		new DateWheelDialog(this)
				.setOnDateSetListener(new RepeatCutTimeCallback(this))
				.setMode(WheelTimeUnit.MINUTE).show();
	}

	@SuppressLint("InflateParams")
	public void initContent() {
		// Set unconditionally here, so the lazy checks in initTagPopup and initClockOptions find
		// it already set.
		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// The voice screen opens as soon as the form is built; its result arrives under
		// requestVoice.
		Intent intent = new Intent(this, ActivityTouch.class);
		intent.putExtra("type", "CreateScheduleActivity");
		startActivityForResult(
				intent, requestVoice);
		// Starts with a null list until friends are chosen.
		friendAdapter = new FriendAdapter(this, null);
		hlvCustomList.setAdapter(friendAdapter);
		hlvCustomList
				.setOnItemClickListener(new CreateScheduleFriendsListener(this));
		// isPublic is still false here, so the form first shows the private state.
		if (isPublic) {
			itemPubIc.setImageResource(R.drawable.item_pub);
			ispubDesc.setText("公开");
		} else {
			itemPubIc.setImageResource(R.drawable.item_pub_sel);
			ispubDesc.setText("隐私");
		}

		attachmentAdapter = new ImageAttachmentAdapter(this);
		horListView.setAdapter(attachmentAdapter);

		this.initClockList();

		this.initTagPopup();
	}

	public void updateTimeDisplay() {
		// Only when the picker's end switch is on: if the start is not before the end, the end
		// becomes the start plus one minute, e.g. start 10:00 and end 09:30 give an end of 10:01,
		// and then the picker's setwheelTime(false) is called.
		if (timePicker.isend) {
			// 开始时间 >= 结束时间 ： 结束时间 = 开始时间 + 1分钟
			if (DateComparator.isNotBefore(timePicker.stacalendar.getTime(),
					timePicker.endcalendar.getTime())) {
				timePicker.endcalendar.setTime(DateUtils.addToDate(
						timePicker.stacalendar.getTime(), Calendar.MINUTE, 1));
				timePicker.setwheelTime(false);
			}
		}

		// Any exception here is ignored, so the labels and fields set before it keep their new
		// values and the rest keep their old ones.
		try {
			String date = DateUtils.formatDate(timePicker.stacalendar.getTime(),
					DateUtils.chineseMonthDay);
			String weekday = DateUtils.getWeekdayName(timePicker.stacalendar
					.getTime());
			starttimetext.setText(date + " " + weekday);
			starttime.setText(DateUtils.formatDate(
					timePicker.stacalendar.getTime(), DateUtils.hourMinute));

			date = DateUtils.formatDate(timePicker.endcalendar.getTime(),
					DateUtils.chineseMonthDay);
			weekday = DateUtils.getWeekdayName(timePicker.endcalendar.getTime());
			endtimetext.setText(date + " " + weekday);
			endtime.setText(DateUtils.formatDate(timePicker.endcalendar.getTime(),
					DateUtils.hourMinute));

			startTime = DateUtils.formatDate(timePicker.stacalendar.getTime(),
					DateUtils.fullDateTime);
			endTime = DateUtils.formatDate(timePicker.endcalendar.getTime(),
					DateUtils.fullDateTime);
		} catch (Exception e) {
		}
		// With no end time, the end fields are blanked after the block above, and no end time is
		// sent on submit.
		if (!timePicker.isend) {
			endtimetext.setText("");
			endtime.setText("");
			endTime = "";
		}
	}

	@SuppressLint("DefaultLocale")
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results other than RESULT_OK, such as a cancel, change nothing.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case requestLocation: // 地址

				// Missing coordinates read as 0.0; the address row is shown only for a non-empty
				// address and is otherwise left as it was.
				latitude = data.getDoubleExtra("lat", 0.0);
				longitude = data.getDoubleExtra("lng", 0.0);
				address = data.getStringExtra("result_address");
				if (!TextUtils.isEmpty(address)) {
					rl_home_map.setVisibility(View.VISIBLE);
					tvAddress.setText(address);
				}
				KeyboardUtils.toggleKeyboard(this);
				break;
			case requestVoice:
				/**
				 * 语音
				 */

				ScheduleBean realresults = (ScheduleBean) data
						.getSerializableExtra("baseBean");
				// The voice result carries the date as "yyyy-MM-dd" and the time as "HH:mm:ss",
				// and each is parsed on its own for the labels.
				String date = DateUtils.formatDate(
						com.common.lib.util.DateUtils.parseDate(realresults.getDate(), "yyyy-MM-dd"),
						DateUtils.chineseMonthDay);
				String weekday = DateUtils.getWeekdayName(com.common.lib.util.DateUtils.parseDate(
						realresults.getDate(), "yyyy-MM-dd"));
				starttimetext.setText(date + " " + weekday);
				starttime
						.setText(DateUtils.formatDate(
								com.common.lib.util.DateUtils.parseDate(realresults.getTime(),
										"HH:mm:ss"), DateUtils.hourMinute));

				// The spoken start shown above is also the picker's start and the one sent.
				timePicker.stacalendar.setTime(com.common.lib.util.DateUtils.parseDate(
						realresults.getDate() + " " + realresults.getTime(), DateUtils.fullDateTime));
				// Stored as the raw date and time joined by a space rather than passed through
				// formatDate.
				startTime = realresults.getDate() + " " + realresults.getTime();
				time_title.requestFocus();
				break;
			case requestFriends:
				/**
				 * 加入朋友
				 */
				friendGroup = (FriendGroup) data
						.getSerializableExtra("param_add_friends");
				// friendGroup is replaced either way, but the list and count label update only
				// when at least one friend came back.
				if (friendGroup.getList().size() > 0) {
					friendAdapter.setFriends(friendGroup.getList());
					canyuzhe_text.setText(friendGroup.getList().size() + "人");
					canyuzheLayout.setVisibility(View.VISIBLE);
				}
				break;
			case requestAttachment:
				try {
					// The screen returns only the files added there; they join the earlier ones.
					attachments.addAll(((AttachmentList) data
							.getSerializableExtra("result_param_addlocal")).getAnnexList());

					attachmentAdapter.setAttachments(attachments.getAnnexList());
					int size = attachments.getAnnexList().size();
					int localsize = attachmentAdapter.getAttachments().size();
					// The attachment row is shown once either list is non-empty.
					if (size > 0 || localsize > 0) {
						linearlayoutic_fujian.setVisibility(View.VISIBLE);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case requestRepeat:
				// Replaced by the custom rule from the repeat screen, which refreshRepeat then
				// shows.
				repeat = (Repeat) data
						.getSerializableExtra("repeat_custom_repeat");
				this.refreshRepeat();
				break;
			default:
				break;
			}
		}
	}

	@Override
	public void onClick(View v) {
		// Handles clicks from both the form and the tag popup, whose tag views were given this
		// listener in initTagPopup.
		switch (v.getId()) {
		case R.id.item1: // 重复
			startActivityForResult(new Intent(CreateScheduleActivity.this,
					ScheduleRepeatActivity.class), requestRepeat);
			break;
		case R.id.ic_canyuzhe_add: // 有正在参加人员添加
			startActivityForResult(new Intent(CreateScheduleActivity.this,
					AddScheduleFriendsActivity.class), requestFriends);
			break;
		case R.id.ic_fujian_add:// 有附件时添加
			Intent intent = new Intent(CreateScheduleActivity.this,
					AddLocFileActivity.class);
			// The attachment screen gets a copy, so any changes it makes reach this list only
			// through its result.
			intent.putExtra("param_attachment_list", attachmentsCopy());
			startActivityForResult(intent, requestAttachment);
			break;
		case R.id.item2: // 添加定位
			// Adding and re-picking a location both open the same picker under requestLocation.
			LocationActivity.startForResult(this, requestLocation);
			break;
		case R.id.rl_home_map: // 重新定位
			LocationActivity.startForResult(this, requestLocation);
			break;
		case R.id.ic_loc_clear: // 清除定位
			rl_home_map.setVisibility(View.GONE);
			item2.setVisibility(View.VISIBLE);
			// The address becomes empty and is sent as ""; latitude and longitude keep their last
			// values.
			address = "";
			break;
		case R.id.item3: // 添加参与人员
			startActivityForResult(new Intent(CreateScheduleActivity.this,
					AddScheduleFriendsActivity.class), requestFriends);
			break;
		case R.id.ic_ic_canyuzhe:// 清除参与人
			// The participants are dropped too, so none is sent on submit.
			canyuzheLayout.setVisibility(View.GONE);
			item3.setVisibility(View.VISIBLE);
			friendGroup = null;
			break;
		case R.id.item_pub: // 公开 or 隐私
			// Flipped first, so the icon and label show the new state, as initContent does.
			isPublic = !isPublic;
			if (isPublic) {
				itemPubIc.setImageResource(R.drawable.item_pub);
				ispubDesc.setText("公开");
			} else {
				itemPubIc.setImageResource(R.drawable.item_pub_sel);
				ispubDesc.setText("隐私");
			}
			break;
		case R.id.note: // 打开内容
			note.setVisibility(View.GONE);
			noteLayout.setVisibility(View.VISIBLE);
			break;

		case R.id.noteClear: // 清除内容
			noteLayout.setVisibility(View.GONE);
			note.setVisibility(View.VISIBLE);
			break;
		case R.id.scheduleTag: // 标签
			// The flag is flipped after acting, so the next click does the opposite.
			if (tagPopupShowing) {
				this.dismissTagPopup();
			} else {
				this.showTagPopup();
			}
			tagPopupShowing = !tagPopupShowing;
			break;
		case R.id.start: // 时间
			// The keyboard is hidden first so it does not cover the picker.
			KeyboardUtils.hideKeyboard(this);
			timePicker.show();
			break;
		case R.id.ic_linearlayoutic_fujian: // 删除附件
			// The attachments are dropped too, so none is uploaded on submit.
			linearlayoutic_fujian.setVisibility(View.GONE);
			item4.setVisibility(View.VISIBLE);
			// A fresh empty list, so buildFileArray returns an empty array on submit.
			attachments = new AttachmentList();
			break;

		case R.id.cutTime: // 选择提醒时间
			showRepeatCutTimePicker();
			break;
		case R.id.item4: // 添加附件
			Intent intent2 = new Intent(CreateScheduleActivity.this,
					AddLocFileActivity.class);
			intent2.putExtra("param_attachment_list", attachmentsCopy());
			startActivityForResult(intent2, requestAttachment);
			break;

		case R.id.tag1:
			categoryId = "0";
			// Each tag sets its category id and shows its colour on the tag icon, then closes the
			// popup.
			scheduleTag.setImageResource(R.color.tag_default);
			this.dismissTagPopup();
			break;
		case R.id.tag2:
			categoryId = "1";
			scheduleTag.setImageResource(R.color.tag_work);
			this.dismissTagPopup();
			break;
		case R.id.tag3:
			categoryId = "2";
			scheduleTag.setImageResource(R.color.tag_yule);
			this.dismissTagPopup();
			break;
		case R.id.tag4:
			categoryId = "3";
			scheduleTag.setImageResource(R.color.tag_study);
			this.dismissTagPopup();
			break;
		case R.id.tag5:
			categoryId = "4";
			scheduleTag.setImageResource(R.color.tag_jinian);
			this.dismissTagPopup();
			break;
		default:
			break;
		}
	}

	private
	class ClickListener implements OnClickListener {
		@Override
		public void onClick(View v) {
			submitSchedule();
		}
	}

	final void submitSchedule() {
		// An empty title stops here with a toast before any request. A JSONException is printed,
		// and the request is still sent with the fields added before it.
		final JSONObject params = new JSONObject();

		try {
			params.put("member_id", TodoTimesApplication.getInstance().getCurrentUser().getMember_id());
			params.put("category_id", categoryId);

			title = time_title.getText().toString();
			if (TextUtils.isEmpty(title)) {
				showToast("请输入标题");
				time_title.requestFocus();
				return;
			}
			params.put("title", title);

			// A null address is sent as an empty string.
			params.put("address", address == null ? "" : address);
			params.put("latitude", latitude);
			params.put("longitude", longitude);
			params.put("start_time", startTime);
			// endTime is "" when the end switch is off.
			params.put("end_time", endTime);
			// The flag goes out as the strings "1" or "0".
			params.put("is_open", isPublic ? "1" : "0");
			params.put("content", noteContent.getText().toString());

			// 重复
			if (repeat != null) {
				params.put("repeat_type", repeat.getRepeat_type());
				params.put("diy_type_rate", repeat.getDiy_type_rate());
				// A null repeat_data is sent as an empty string, not as an empty array.
				params.put("repeat_data",
						repeat.getRepeat_data() == null ? "" : new JSONArray(
								repeat.getRepeat_data()));
				params.put("repeat_data_type", repeat.getRepeat_data_type());
				params.put("month_the_week", repeat.getMonth_the_week());
				params.put("month_the_week_day",
						repeat.getMonth_the_week_day());
				params.put("repeat_desc", repeat.getRepeat_desc());
				params.put("repeat_end_time", repeat.getRepeat_end_time());
			}

			// 提醒
			params.put("calendar_ring", this.buildClockArray());
			// 参与人员 --- calendar_request --- 参与事件用户会员ID [array]
			JSONArray calendarRequestArray = new JSONArray();
			// Member ids are added in list order; with no participants, an empty array is sent.
			if (friendGroup != null && friendGroup.getList() != null) {
				for (Friend f : friendGroup.getList()) {
					calendarRequestArray.put(f.getFriend_member_id());
				}
			}
			params.put("calendar_request", calendarRequestArray);

			// 附件
			params.put("file_url", this.buildFileArray());
		} catch (JSONException e) {
			e.printStackTrace();
		}

		scheduleApi.addCalendar(params, new ScheduleSubmitCallback(this));
	}

	/**
	 * Reads the full clocks list and keeps only the checked ones, each as an object with
	 * diy_ring_type_value and ring_type; with the defaults this gives one object.
	 */
	private JSONArray buildClockArray() {
		JSONArray result = new JSONArray();
		for (Clock c : clocks) {
			if (c.isChecked()) {
				JSONObject object = new JSONObject();
				try {
					object.put("diy_ring_type_value",
							c.getDiy_ring_type_value());
					object.put("ring_type", c.getRing_type());
				} catch (JSONException e) {
					e.printStackTrace();
				}
				result.put(object);
			}
		}
		return result;
	}

	/**
	 * Each attachment's file is base64-encoded from its URI and labelled with the suffix "jpg"
	 * whatever its type; a null or empty list gives an empty array.
	 */
	private JSONArray buildFileArray() {
		JSONArray result = new JSONArray();

		if (attachments == null || attachments.getAnnexList() == null) {
			return result;
		}

		for (Attachment attachment : attachments.getAnnexList()) {
			JSONObject object = new JSONObject();
			try {
				object.put("pic", FileUtils
						.encodeFileToBase64(attachment.getUri()));
				object.put("suffix", "jpg");
				result.put(object);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		return result;
	}
}
