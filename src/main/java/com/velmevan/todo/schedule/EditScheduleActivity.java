/*
 * Edits an existing schedule passed in the launching intent and sends the edited form to the
 * calendar API. onCreate binds the layout, then loadSchedule copies the schedule into the form and
 * into local state (category, address, coordinates, visibility, repeat rule, reminders,
 * participants), and initTimePicker seeds the start and end strings from it. Taps go through
 * onClick, which either changes that state directly or starts picker screens whose results come
 * back through onActivityResult, keyed by request code. save reads the shared fields, rejects an
 * empty title, builds one JSON object and posts it with updateCalendarState; several listener
 * classes are constructed with this activity as their argument.
 */
package com.velmevan.todo.schedule;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.ReTimePickerView;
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
import com.velmevan.todo.base.BaseActivity;
import com.velmevan.todo.bean.Attachment;
import com.velmevan.todo.bean.AttachmentList;
import com.velmevan.todo.bean.Clock;
import com.velmevan.todo.bean.Friend;
import com.velmevan.todo.bean.FriendGroup;
import com.velmevan.todo.bean.Repeat;
import com.velmevan.todo.bean.Schedule;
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

/**
 * The activity is also the click listener for the five entries of the tag popup and for the form
 * rows, and onClick tells them apart by view id.
 */
public class EditScheduleActivity extends BaseActivity implements View.OnClickListener {
	
	@BindView(id = R.id.time_title)
	public EditText time_title;
	
	@BindView(id = R.id.scheduleTag, clickable = true)
	private ImageView scheduleTag;
	
	@BindView(id = R.id.start, clickable = true)
	private LinearLayout start;
	
	@BindView(id = R.id.starttimetext)
	private TextView starttimetext;
	
	@BindView(id = R.id.starttime)
	private TextView starttime;
	
	@BindView(id = R.id.endtimetext)
	private TextView endtimetext;
	
	@BindView(id = R.id.endtime)
	private TextView endtime;
	
	@BindView(id = R.id.repeatLayout)
	private LinearLayout repeatLayout;
	
	@BindView(id = R.id.repeat_desc, clickable = true)
	private TextView repeatDesc;
	
	@BindView(id = R.id.clockListView)
	private ListView clockListView;
	
	@BindView(id = R.id.canyuzheLayout)
	private View canyuzheLayout;
	
	@BindView(id = R.id.canyuzhe_text)
	private TextView canyuzhe_text;
	
	@BindView(id = R.id.fujianLayout)
	private View fujianLayout;
	
	@BindView(id = R.id.fujiansize)
	private TextView fujiansize;
	
	/**
	 * Tapping it opens the minute-resolution wheel dialog from showWheelPicker.
	 */
	@BindView(id = R.id.repeatCutTime, clickable = true)
	TextView repeatCutTime;
	
	@BindView(id = R.id.tv_address)
	private TextView tvAddress;
	
	@BindView(id = R.id.fujian, clickable = true)
	private View fujian;
	
	@BindView(id=R.id.hlvCustomList)
	private HorizontalListView hlvCustomList;
	
	@BindView(id=R.id.horListView)
	private HorizontalListView horListView;
	
	@BindView(id = R.id.ic_canyuzhe_add, clickable = true)
	private View ic_canyuzhe_add;
	
	@BindView(id = R.id.ic_fujian_add, clickable = true)
	private View ic_fujian_add;
	
	/**
	 * Tapping it hides the participants section and clears friendGroup.
	 */
	@BindView(id = R.id.ic_canyuzhe, clickable = true)
	private View ic_ic_canyuzhe;
	
	/**
	 * Tapping it hides the attachments section and empties the attachments added in this session.
	 */
	@BindView(id = R.id.ic_linearlayout_fujian, clickable = true)
	private View ic_linearlayoutic_fujian;
	
	@BindView(id = R.id.rl_home_map, clickable = true)
	private RelativeLayout rl_home_map;
	
	@BindView(id = R.id.ic_loc_clear, clickable = true)
	private View ic_loc_clear;
	
	@BindView(id = R.id.note, clickable = true)
	private ImageView note;
	
	@BindView(id = R.id.noteLayout)
	private View noteLayout;
	
	@BindView(id = R.id.noteContent)
	private EditText noteContent;
	
	@BindView(id = R.id.noteClear, clickable = true)
	private View noteClear;
	
	/**
	 * item2, item3 and item4 are the rows for location, participants and attachments; tapping one
	 * shows its section and opens the matching picker.
	 */
	@BindView(id = R.id.item2, clickable = true)
	private View item2;
	
	@BindView(id = R.id.item3, clickable = true)
	private View item3;
	
	@BindView(id = R.id.item4, clickable = true)
	private View item4;
	
	@BindView(id = R.id.itemRepeat, clickable = true)
	private View itemRepeat;
	
	@BindView(id = R.id.itemPub, clickable = true)
	private View itemPub;
	
	/**
	 * This icon and ispubDesc below always show the current value of isPublic.
	 */
	@BindView(id = R.id.itemPubic)
	private ImageView itemPubIc;
	
	@BindView(id = R.id.ispub)
	private TextView ispubDesc;
	
	
	/**
	 * Built in fillFields over the schedule's file list; after the first attachment result it
	 * shows the attachments list instead.
	 */
	private ImageAttachmentAdapter attachmentAdapter ;
	
	 /**
	  * Adapter over all nine reminder options in clocks, listened to by ClockRingSelectListener.
	  */
	 ClockOptionAdapter ringAdapter;
	 
	 CustomPopup clockPopup;
	 
	 private FriendAdapter friendsAdapter;
	 
	 /**
	  * Nine reminder options whose index equals their ring type, "0" to "8"; their checked flags
	  * are what buildClockArray sends.
	  */
	 List<Clock> clocks;
	 
	 private ReTimePickerView timePicker;
	 
	 LayoutInflater inflater ;
	 
	 /**
	  * Only assigned in onCreate, so it refers to the most recently created instance.
	  */
	 public static EditScheduleActivity instance = null;
	 
	 private PopupWindow tagPopup;
	 
	 private View tagPopupView;
	 
	 private CalendarApi scheduleApi;
	 
	 /**
	  * Request codes for startActivityForResult, matched in the switch of onActivityResult; each
	  * must stay distinct.
	  */
	 public final int 	   requestFriends = 0x102;
	 
	 private final int		requestAttachment = 0x104;
	 
	 private final int		requestLocation = 0x64;
	 
	 private final int      requestRepeat = 0x1001;
	 
	 public final int requestTime = 0x69;
	 
	 Schedule schedule;
	 
	 ClockAdapter clockAdapter;
	 
	 Context context;
	 
	 /**
	  * startTime and endTime hold the DateUtils.fullDateTime strings that save sends unchanged; an
	  * empty endTime means the schedule has no end.
	  */
	 private String startTime;
	 
	 private String endTime;
	 
	 /**
	  * categoryId is "0" to "4", following the tag entries in onClick; fillFields replaces the
	  * default with the schedule's value.
	  */
	 private String title = "", categoryId = "0";
	 
	 private Date now = new Date();
	 
	 /**
	  * Null means no place; save sends it as an empty string.
	  */
	 private String address = null;
	 
	 /**
	  * Left at 0 when no coordinates are known.
	  */
	 private double latitude = 0, longitude = 0;
	 
	 private boolean isPublic = true;
	 
	 /**
	  * Null until the friends picker returns; while null, save sends the schedule's own
	  * participants.
	  */
	 private FriendGroup friendGroup;
	 
	 
	 /**
	  * Mirrors whether tagPopup is showing; the popup's dismiss listener resets it.
	  */
	 boolean tagMenuShown = false;
	 
	 /**
	  * Null until fillFields builds it from the schedule; replaced by the repeat screen's result.
	  */
	 Repeat repeat = null;
	 
	 
	 /**
	  * Returns a new list of the checked clocks in their original order, leaving the input
	  * unchanged; it is empty when none is checked, e.g. options 2 and 8 checked gives [2, 8].
	  */
	 List<Clock> checkedClocks(List<Clock> allClocks) {
			List<Clock> checked=new ArrayList<Clock>();
			for(Clock clock : allClocks){
				if(clock.isChecked()){
					checked.add(clock);
				}
			}
			return checked;
	 }
	 /**
	  * Reads the window's current layout attributes, changes only alpha and writes them back,
	  * because editing the returned object alone does not update the window.
	  */
	 void setWindowAlpha(float alpha) {
			WindowManager.LayoutParams lp = getWindow().getAttributes();
			lp.alpha = alpha;
			getWindow().setAttributes(lp);
	}

	private ArrayList<Attachment> attachments = new ArrayList<Attachment>();

	
	/**
	 * Both buttons come from createLeftButton; the done icon is then placed as the right view and
	 * its listener receives this activity.
	 */
	private void initTitleBar(){
		TopBar topBar = getTopBar();
		topBar.setTitle("改约");
		
		ImageView rightIcon = topBar.createLeftButton();
		rightIcon.setImageResource(R.drawable.done_btn);
		rightIcon.setPadding(5, 5, 5, 5);
		rightIcon.setOnClickListener(new EditScheduleSaveClickListener(this));
		topBar.setRightView(rightIcon);
		ImageView leftIcon = topBar.createLeftButton();
		leftIcon.setImageResource(R.drawable.icon_close_grey);
		leftIcon.setPadding(5, 5, 5, 5);
		leftIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Confirming finishes the activity without saving; the cancel handler is empty, so
				// that button only closes the dialog.
				new AlertDialog.Builder(EditScheduleActivity.this)
				.setMessage("确定是否要取消改动?")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						finish();
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
					}
				}).show();
			}
		});
		topBar.setLeftView(leftIcon);
		
	}
	
	/**
	 * Must run after loadSchedule, because it reads the schedule to choose the picker's starting
	 * times.
	 */
	private void initTimePicker() {
		
		// Either extra may be absent and then reads as null.
		Date startDate=(Date)getIntent().getSerializableExtra("start_date");
		Date endDate=(Date)getIntent().getSerializableExtra("end_date");
		
		timePicker = new ReTimePickerView(this, ReTimePickerView.Type.MONTH_DAY_HOUR_MIN);
		// Defaults of now and now plus one hour; they stay in place only when no schedule was
		// loaded.
		startTime=DateUtils.formatDate(now, DateUtils.fullDateTime);
		endTime=DateUtils.formatDate(DateUtils.addToDate(now, Calendar.HOUR_OF_DAY, 1), DateUtils.fullDateTime);
		
		// An edited schedule starts from its own times.
		if (schedule != null) {
			// The start string must parse; an empty end becomes null, so endTime becomes "" and
			// save sends an empty end.
			startDate = com.common.lib.util.DateUtils.parseDateTime(schedule.getStart_time_format());
			endDate = TextUtils.isEmpty(schedule.getEnd_time_format()) ? null
					: com.common.lib.util.DateUtils.parseDateTime(schedule.getEnd_time_format());
			startTime = DateUtils.formatDate(startDate, DateUtils.fullDateTime);
			endTime = endDate == null ? "" : DateUtils.formatDate(endDate, DateUtils.fullDateTime);
		}
		// Both dates can only be null when there is no schedule and the intent has no date extras.
		if(startDate==null && endDate==null){
			timePicker.setTime(now, DateUtils.addToDate(now, Calendar.HOUR_OF_DAY, 1));
		} else {
			// a schedule without an end gives the picker's end side the start plus one hour
			timePicker.setTime(startDate, endDate != null ? endDate : DateUtils.addToDate(startDate, Calendar.HOUR_OF_DAY, 1));
		}
		
		timePicker.setCancelable(true);
		timePicker.setOnTimeSelectListener(new EditScheduleTimeSelectListener(this));
		
		// Only the start labels are filled here, as a month-day text plus the weekday name and an
		// hour:minute time; the end labels are first set by updateTimes.
		String starttimetexts = DateUtils.formatDate(timePicker.stacalendar.getTime(),DateUtils.chineseMonthDay);

		String startweekText =DateUtils.getWeekdayName(timePicker.stacalendar.getTime());
		
		starttimetext.setText(starttimetexts+" "+startweekText);

		starttime.setText(DateUtils.formatDate(timePicker.stacalendar.getTime(),
				DateUtils.hourMinute));
	}
	
	
	/**	填充各个输入项
	 * 
	 */
	private void fillFields() {
		// Puts the cursor after the last character; the title must not be null.
		time_title.setText(schedule.getTitle());
		time_title.setSelection(schedule.getTitle().length());
		// Made also with no participants: the friends picked later are shown in it.
		friendsAdapter = new FriendAdapter(this, schedule.getCalendar_request());
		hlvCustomList.setAdapter(friendsAdapter);
		hlvCustomList.setOnItemClickListener(new EditScheduleFriendsClickListener(this));
		// The count is shown as the number followed by "人".
		if(schedule.getCalendar_request()!=null && schedule.getCalendar_request().size() > 0){
			canyuzheLayout.setVisibility(View.VISIBLE);
			canyuzhe_text.setText(schedule.getCalendar_request().size()+"人");
		}else{
			canyuzheLayout.setVisibility(View.GONE);
		}
		// Made also with no files: the attachments added later are shown in it.
		attachmentAdapter = new ImageAttachmentAdapter(this, schedule.getFile_url());
		horListView.setAdapter(attachmentAdapter);
		if(schedule.getFile_url()!=null && schedule.getFile_url().size() > 0){
			fujianLayout.setVisibility(View.VISIBLE);
			horListView.setVisibility(View.VISIBLE);
			fujiansize.setText(schedule.getFile_url().size() +"");
		}
		else{
			fujianLayout.setVisibility(View.GONE);
		}
		// The rest of the form starts from the schedule too, so saving keeps what is not edited.
		categoryId = schedule.getCategory_id();
		address = schedule.getAddress();
		if (!TextUtils.isEmpty(address)) {
			rl_home_map.setVisibility(View.VISIBLE);
			tvAddress.setText(address);
		}
		// An empty value gives 0; a non-empty value that is not a number throws
		// NumberFormatException here, outside any catch.
		latitude = TextUtils.isEmpty(schedule.getLatitude()) ? 0 : Double.parseDouble(schedule.getLatitude());
		longitude = TextUtils.isEmpty(schedule.getLongitude()) ? 0 : Double.parseDouble(schedule.getLongitude());
		// Any is_open other than "1", null included, makes the schedule private.
		isPublic = "1".equals(schedule.getIs_open());
		itemPubIc.setImageResource(isPublic ? R.drawable.free_busy_state_free : R.drawable.free_busy_state_internal);
		ispubDesc.setText(isPublic ? "公开" : "隐私");
		noteContent.setText(schedule.getContent());
		// buildRepeat never returns null, so for a loaded schedule the repeat row is always shown
		// and save always sends the repeat fields.
		repeat = buildRepeat();
		showRepeat();
		// The tag popup is created last and only here, so it exists only when a schedule was
		// loaded; dismissTagPopup checks for null because of this.
		initClockList();
		initTagPopup();
	}

	/**
	 * The adapter must exist before initClocks, which hands it the checked options.
	 */
	private void initClockList() {
		clockAdapter = new ClockAdapter(this);
		clockListView.setAdapter(clockAdapter);
		clockListView.setOnItemClickListener(new EditSchedulePopupClickListener(this));
		clockAdapter.setListener(new EditScheduleSelectListener(this));
		initClocks();
	}

	/**	自定义重复计划
	 * 
	 */
	private void showRepeat() {
		// A null repeat leaves the row's visibility as it was rather than hiding it.
		if (repeat != null) {
			repeatLayout.setVisibility(View.VISIBLE);
			repeatDesc.setText(repeat.getRepeat_desc());
		}
	}
	
	private void showTagPopup() {
		int xoffset = 0;
		int yoffset = 3;
		// Shows the popup under the tag icon, shifted 3 pixels down.
		tagPopup.showAsDropDown(scheduleTag, xoffset, yoffset);
	}
	

	
	/**
	 * The five tag entries route their clicks to onClick, which sets categoryId and closes the
	 * popup.
	 */
	private void initTagPopup() {
		if(inflater==null){
			inflater=(LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}
		tagPopupView = inflater.inflate(R.layout.layout_schedule_tag, null);
		tagPopupView.findViewById(R.id.tag0).setOnClickListener(this);
		tagPopupView.findViewById(R.id.tag1).setOnClickListener(this);
		tagPopupView.findViewById(R.id.tag2).setOnClickListener(this);
		tagPopupView.findViewById(R.id.tag3).setOnClickListener(this);
		tagPopupView.findViewById(R.id.tag4).setOnClickListener(this);
		tagPopup = new PopupWindow(tagPopupView);
		tagPopup.setContentView(tagPopupView);
		tagPopup.setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
		tagPopup.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
		tagPopup.setFocusable(true);
		tagPopup.setTouchable(true);
		// A background drawable, here a transparent ColorDrawable, lets a touch outside the
		// focusable popup dismiss it.
		tagPopup.setBackgroundDrawable(new ColorDrawable());
		tagPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				// Runs on every dismissal, whether from a tag pick or an outside touch, so the
				// toggle in onClick stays in step.
				tagMenuShown = false;
			}
		});
	}
	
	private void dismissTagPopup() {
		if (tagPopup != null) {
			tagPopup.dismiss();
		}
	}
	
	/**
	 * The option ids match their list positions, so a ring type parsed as an int indexes clocks
	 * directly.
	 */
	private void initClocks() {
		
		if(inflater==null){
			inflater=(LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);		
		}
		clocks = new ArrayList<Clock>();
		clocks.add(new Clock("0", "不提醒", false));
		clocks.add(new Clock("1", "事件发生时", false));
		clocks.add(new Clock("2", "提前10分", false));
		clocks.add(new Clock("3", "提前15分钟", false));
		clocks.add(new Clock("4", "提前30分钟", false));
		clocks.add(new Clock("5", "提前1小时", false));
		clocks.add(new Clock("6", "提前一天", false));
		clocks.add(new Clock("7", "提前二天", false));

		clocks.add(new Clock("8", "自定义", false));
		
		// Each stored ring checks its option; a ring type that is not a number, or lies outside 0
		// to 8, throws. For stored rings "2" and "8", options 2 and 8 are checked and option 8
		// also takes the stored custom value.
		for (int i = 0; schedule.getCalendar_ring() != null && i < schedule.getCalendar_ring().size(); ++i) {
			Clock clock = schedule.getCalendar_ring().get(i);
			clocks.get(Integer.valueOf(clock.getRing_type())).setChecked(true);
			// Option 8, the last, is the custom one: its time string is copied too.
			if (Integer.valueOf(clock.getRing_type()) == clocks.size() - 1) {
				clocks.get(Integer.valueOf(clock.getRing_type())).setDiy_ring_type_value(clock.getDiy_ring_type_value());
			}
		}
		ringAdapter = new ClockOptionAdapter(this, clocks);
        clockPopup = new EditScheduleGridPopup(this, this, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
		ringAdapter.setListener(new ClockRingSelectListener(this));
		// The visible reminder list shows only the checked options, while ringAdapter keeps all
		// nine.
		clockAdapter.setClocks(checkedClocks(clocks));
		clockPopup.setOnDismissListener(new EditScheduleAlphaListener(this));
	}
	
	/**	自定义重复
	 */
	private Repeat buildRepeat() {
		// Builds a fresh copy of the schedule's stored rule on each call, so an edited rule in the
		// repeat field is never part of it.
		Repeat repeat = new Repeat();
		repeat.setRepeat_type(schedule.getRepeat_type());
		repeat.setDiy_type_rate(schedule.getDiy_type_rate());
		repeat.setRepeat_data(schedule.getRepeat_data_array());
		repeat.setRepeat_data_type(schedule.getRepeat_data_type());
		repeat.setMonth_the_week(schedule.getMonth_the_week());
		repeat.setMonth_the_week_day(schedule.getMonth_the_week_day());
		repeat.setRepeat_desc(schedule.getRepeat_desc());
		repeat.setRepeat_end_time(schedule.getRepeat_end_time());
		return repeat;
	}
	
	 @SuppressLint("SimpleDateFormat")
	 private void showWheelPicker(){
		// The chosen date is passed to EditScheduleDateListener, which receives this activity.
		DateWheelDialog dateWheelDialog = new DateWheelDialog(this).setOnDateSetListener(new EditScheduleDateListener(this));
		dateWheelDialog.setMode(WheelTimeUnit.MINUTE).show();
	 }
	
	
	/**
	 * Sends the whole form, including unchanged fields, so the server receives the complete
	 * schedule and not only the edits.
	 */
	final void save(){
		JSONObject param = new JSONObject();
		try {
			param.put("member_id", TodoTimesApplication.getInstance().getCurrentUser().getMember_id());
			param.put("calendar_id", schedule.getCalendar_id());
			param.put("category_id", categoryId);
			title = time_title.getText().toString();
			// With an empty title no request is sent; the toast explains why and focus goes to the
			// field.
			if (TextUtils.isEmpty(title)){
				showToast("请输入标题");
				time_title.requestFocus();
				return;
			}
			param.put("title", title);
			param.put("address", (address == null) ? "" : address);
			param.put("latitude", latitude);
			param.put("longitude", longitude);
			param.put("start_time", startTime);
			param.put("end_time", endTime);
            
			param.put("is_open", isPublic ? "1" : "0");
			param.put("content", noteContent.getText().toString());

			if (repeat != null) {
				param.put("repeat_type", repeat.getRepeat_type());
				param.put("diy_type_rate", repeat.getDiy_type_rate());
				// A null list is sent as an empty string rather than as an empty array.
				param.put("repeat_data", (repeat.getRepeat_data() == null) ? "" : new
						JSONArray(repeat.getRepeat_data()));
				param.put("repeat_data_type", repeat.getRepeat_data_type());
				param.put("month_the_week", repeat.getMonth_the_week());
				param.put("month_the_week_day", repeat.getMonth_the_week_day());
				param.put("repeat_desc", repeat.getRepeat_desc());
				param.put("repeat_end_time", repeat.getRepeat_end_time());
			}
			// Built from all nine options in clocks, not from the visible reminder list.
			param.put("calendar_ring", buildClockArray());
			// 参与人员: the picked ones, else the schedule's own
			JSONArray requestArray = new JSONArray();
			List<Friend> involvers = friendGroup != null ? friendGroup.getList() : schedule.getCalendar_request();
			if (involvers != null) {
				for (Friend f : involvers) {
					// Only each friend's member id is sent.
					requestArray.put(f.getFriend_member_id());
				}
			}
			param.put("calendar_request", requestArray);
			
			// Holds only the files added in this session; the schedule's existing files are not
			// re-sent.
			param.put("file_url", buildAttachmentArray());
			
		} catch (JSONException e) {
			// The exception is only logged; the request below still goes out with whatever fields
			// were put before the failure.
			e.printStackTrace();
		}
		// The result is handled asynchronously by EditScheduleUploadCallback, which receives this
		// activity.
		scheduleApi.updateCalendarState(param, new EditScheduleUploadCallback(this));
		
	}

	/**
	 * Each checked option becomes an object with its custom value and its ring type; unchecked
	 * options are left out, so an array with nothing checked is empty.
	 */
	private JSONArray buildClockArray() {
		JSONArray array = new JSONArray();
		for (Clock clock : clocks) {
			if (clock.isChecked()) {
				JSONObject object = new JSONObject();
				try {
					object.put("diy_ring_type_value", clock.getDiy_ring_type_value());
					object.put("ring_type", clock.getRing_type());
				} catch (JSONException e) {
					e.printStackTrace();
				}
				array.put(object);
			}
		}
		return array;
	}
	
	/**
	 * Each file is read and encoded as Base64 by FileUtils, and the suffix is always "jpg",
	 * whatever the file type.
	 */
	private JSONArray buildAttachmentArray() {
		JSONArray array = new JSONArray();
		for (Attachment attachment: attachments) {
			JSONObject object = new JSONObject();
			try {
				object.put("pic", FileUtils.encodeFileToBase64(attachment.getUri()));
				object.put("suffix", "jpg");
				array.put(object);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return array;
	}
	
	// ==============================================================================
	// ================================= 画面入口 =====================================
	// ==============================================================================
	@SuppressWarnings("unchecked")
	public void loadSchedule(){
		// Without the extra the schedule stays null, fillFields is skipped and the form stays
		// blank.
		schedule = (Schedule)getIntent().getSerializableExtra("param_schedule");
		inflater=(LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		if (schedule != null) {
			fillFields();
		}
		// Hides the keyboard, since the title field can take focus when the form is filled.
		KeyboardUtils.hideKeyboard(this);
	}
	
	/**
	 * Copies the picker's calendars into the labels and into startTime and endTime, keeping the
	 * end after the start.
	 */
	public void updateTimes() {
		 // push the end one minute past the start when it no longer follows it
		 if(timePicker.isend && DateComparator.isNotBefore(timePicker.stacalendar.getTime(),timePicker.endcalendar.getTime())){
			 // e.g. a start of 10:00 with an end of 09:45 moves the end to 10:01, and
			 // setwheelTime(false) is then called on the picker.
			 timePicker.endcalendar.setTime(DateUtils.addToDate(timePicker.stacalendar.getTime(), Calendar.MINUTE, 1));
			 timePicker.setwheelTime(false);
		 }
		// Any exception is swallowed, so the labels and strings may be left only partly updated.
		try {
			
			String starttimetexts = DateUtils.formatDate(timePicker.stacalendar.getTime(),DateUtils.chineseMonthDay);
			String startweekText =DateUtils.getWeekdayName(timePicker.stacalendar.getTime());

			starttimetext.setText(starttimetexts+" "+startweekText);
			starttime.setText(DateUtils.formatDate(timePicker.stacalendar.getTime(),
					DateUtils.hourMinute));
			
			String endtimetexts = DateUtils.formatDate(timePicker.endcalendar.getTime(),DateUtils.chineseMonthDay);
			String endweekText =DateUtils.getWeekdayName(timePicker.endcalendar.getTime());
			
			endtimetext.setText(endtimetexts+" "+endweekText);
			
			endtime.setText(DateUtils.formatDate(timePicker.endcalendar.getTime(),
					DateUtils.hourMinute));
			startTime = DateUtils.formatDate(timePicker.stacalendar.getTime(), DateUtils.fullDateTime);
			endTime = DateUtils.formatDate(timePicker.endcalendar.getTime(), DateUtils.fullDateTime);
		}catch (Exception e) {
			
		}
		
		// When the picker has no end selected, the end labels are cleared. endTime keeps the value
		// formatted above, unless the schedule has no end: then none is sent.
		if(!timePicker.isend){
			endtimetext.setText("");
			endtime.setText("");
			if (schedule != null && TextUtils.isEmpty(schedule.getEnd_time_format())) {
				endTime = "";
			}
		}
		
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK is handled; a cancelled picker leaves every field as it was.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case requestFriends:
                // A new pick replaces the previous group as a whole rather than merging with it.
                friendGroup = (FriendGroup) data.getSerializableExtra("param_add_friends");
				friendsAdapter.setFriends(friendGroup.getList());
				canyuzhe_text.setText(""+friendGroup.getList().size()+"人");
				break;
				
			case requestAttachment:
				try{
				  AttachmentList resultLocal =
		        		(AttachmentList)data.getSerializableExtra("result_param_addlocal");
				  // Appends, so repeated returns accumulate; the adapter is then given the whole
				  // session list.
				  attachments.addAll(resultLocal.getAnnexList());
				  attachmentAdapter.setAttachments(attachments);
				  
				}catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case requestLocation:
				// Missing extras give coordinates of 0; the address is replaced even when empty,
				// but the row is shown only for a non-empty one.
				latitude = data.getDoubleExtra("lat", 0f);
		        longitude = data.getDoubleExtra("lng", 0f);
		        address = data.getStringExtra("result_address");
		        if (!TextUtils.isEmpty(address)) {
		            rl_home_map.setVisibility(View.VISIBLE);
		            tvAddress.setText(address);
		        }
		        break;
				
			case requestTime:
				updateTimes();
				break;
				
			case requestRepeat:
				// A missing extra makes repeat null, so showRepeat does nothing and save leaves
				// out the repeat fields.
				repeat = (Repeat) data.getSerializableExtra("repeat_custom_repeat");
				showRepeat();
				break;
			}
		}
	}
	
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		
		// Each tag sets categoryId and its icon, and dismissing the popup resets tagMenuShown
		// through its dismiss listener.
		case R.id.tag0 :
			categoryId = "0";
			scheduleTag.setImageResource(R.drawable.ic_menu_task_normal);
			dismissTagPopup();
			break;
		case R.id.tag1 :
			categoryId = "1";
			scheduleTag.setImageResource(R.drawable.ic_menu_task_work);
			dismissTagPopup();
			break;
		case R.id.tag2 :
			categoryId = "2";
			scheduleTag.setImageResource(R.drawable.ic_menu_task_family);
			dismissTagPopup();
			break;
		case R.id.tag3 :
			categoryId = "3";
			scheduleTag.setImageResource(R.drawable.ic_menu_task_friend);
			dismissTagPopup();
			break;
		case R.id.tag4 :
			categoryId = "4";
			scheduleTag.setImageResource(R.drawable.ic_menu_task_other);
			dismissTagPopup();
			break;
			
			case R.id.scheduleTag:

				// Flips the popup and the flag together; showTagPopup needs the popup that only
				// fillFields creates.
				if (tagMenuShown) {
					dismissTagPopup();
				}else {
					showTagPopup();
				}
				tagMenuShown = !tagMenuShown;
				break;
	
			case R.id.start:
				// The time picked in the dialog comes back through the
				// EditScheduleTimeSelectListener set in initTimePicker.
				KeyboardUtils.hideKeyboard(this);
				timePicker.show();
				break;
	
			case R.id.ic_canyuzhe_add:
				Intent intent = new Intent(this, AddScheduleFriendsActivity.class);
				// Passes the schedule id, and the chosen group comes back as requestFriends.
				intent.putExtra("param_schedule_id", schedule.getCalendar_id());
				startActivityForResult(intent, requestFriends);
				break;
			case R.id.ic_fujian_add:
				startActivityForResult(attachmentIntent(), requestAttachment);
				break;
			case R.id.ic_canyuzhe:
				// the friends picked here are dropped too, so none of them is invited
				canyuzheLayout.setVisibility(View.GONE);
				item3.setVisibility(View.VISIBLE);
				friendGroup = null;
				break;
			case R.id.ic_linearlayout_fujian:
				// the files added here are dropped too, so none of them is uploaded
				fujianLayout.setVisibility(View.GONE);
				item4.setVisibility(View.VISIBLE);
				attachments.clear();
				break;
			case R.id.item3:
				canyuzheLayout.setVisibility(View.VISIBLE);
				// Opens the participants section first, then the friends screen with the schedule
				// id and request code 0x1006.
				intent = new Intent(this, SchduleFirendsActivity.class);
				intent.putExtra("param_schedule_id", schedule.getCalendar_id());
				startActivityForResult(intent, 0x1006);
				break;
			case R.id.item4:
				fujianLayout.setVisibility(View.VISIBLE);
				startActivityForResult(attachmentIntent(), requestAttachment);
				break;
			case R.id.ic_loc_clear:
				rl_home_map.setVisibility(View.GONE);
				item2.setVisibility(View.VISIBLE);
				// An empty address is sent as an empty string, and the map row stays hidden.
				address = "";
				break;
			case R.id.item2:
				rl_home_map.setVisibility(View.VISIBLE);
				LocationActivity.startForResult(this, requestLocation);
				break;
				
			case R.id.rl_home_map:
				LocationActivity.startForResult(this, requestLocation);
				break;
			case R.id.note:

				note.setVisibility(View.GONE);
				noteLayout.setVisibility(View.VISIBLE);
				break;
			// Only hides the note box; its text remains and save still sends it.
			case R.id.noteClear:
				noteLayout.setVisibility(View.GONE);
				note.setVisibility(View.VISIBLE);
				break;
			case R.id.repeat_desc:
				  intent = new Intent(this, ScheduleRepeatActivity.class);
				  // The repeat screen starts from the schedule's stored rule through buildRepeat,
				  // not from a rule picked earlier on this screen.
				  intent.putExtra("param_repeat", buildRepeat());
				  startActivityForResult(intent, requestRepeat);
				  break;
			case R.id.repeatCutTime:
				showWheelPicker();
				break;
			
			case R.id.itemRepeat:
				 intent = new Intent(this, ScheduleRepeatActivity.class);
				 intent.putExtra("param_repeat", buildRepeat());
				 startActivityForResult(intent, requestRepeat);
				break;
			case R.id.itemPub:
				// Flips visibility and updates the icon and text; save sends it as "1" or "0".
				isPublic = !isPublic;
				if(isPublic){
					itemPubIc.setImageResource(R.drawable.free_busy_state_free);
					ispubDesc.setText("公开");
				}else{
					itemPubIc.setImageResource(R.drawable.free_busy_state_internal);
					ispubDesc.setText("隐私");
				}
				break;
			}
		}
	/**
	 * The attachment screen lists the schedule's files and returns the added ones.
	 */
	private Intent attachmentIntent() {
		// A null file list becomes an empty one; otherwise the files are copied into a new list
		// for the extra.
		AttachmentList list = new AttachmentList();
		list.setAnnexList(schedule.getFile_url() == null ? new ArrayList<Attachment>()
				: new ArrayList<Attachment>(schedule.getFile_url()));
		return new Intent(this, AddLocFileActivity.class).putExtra("param_attachment_list", list);
	}

	 @Override
	 protected void onCreate(Bundle savedInstanceState) {
	  	super.onCreate(savedInstanceState);
	  	// Sets the static reference and the context before anything else can read them.
	  	instance = this;
	  	context = this;
	  	setContentView(R.layout.activity_edit_schedule);
	  	// The API object must exist before save can run.
	  	scheduleApi = new CalendarApi(this);
	  	initTitleBar();
	  	// loadSchedule must run before initTimePicker, which reads the schedule's times.
	  	loadSchedule();
	  	initTimePicker();
	 }
}
