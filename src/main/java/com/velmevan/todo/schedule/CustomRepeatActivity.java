/*
 * Lets the user build a custom repeat rule and returns it as a Repeat in the activity result. The
 * rule lives in package-visible fields (repeatType, rateText, repeatData, repeatDataType,
 * monthTheWeek, monthTheWeekDay) that the helper listener classes receive through "this". Those
 * listeners drive the mode methods (showDayMode to showYearMode), which swap panels and clear the
 * rule through resetFields. refreshDescription rebuilds the summary text from the same fields, and
 * returnResult copies them into a new Repeat and finishes. onCreate inflates the layout and then
 * runs initViews, which sets up the title bar, the two top wheels and the week, month and year
 * panels in a fixed order.
 */
package com.velmevan.todo.schedule;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.adapter.NumericWheelAdapter;
import com.bigkoo.pickerview.lib.WheelView;
import com.common.lib.bind.BindView;
import com.common.lib.ui.TopBar;
import com.velmevan.todo.R;
import com.velmevan.todo.adapter.DayOfMonthAdapter;
import com.velmevan.todo.adapter.MonthAdapter;
import com.velmevan.todo.adapter.RepeatMultiChoiceAdapter;
import com.velmevan.todo.base.BaseActivity;
import com.velmevan.todo.bean.Repeat;
import com.velmevan.todo.widget.SlideSwitch;

import java.util.ArrayList;
import java.util.List;

public class CustomRepeatActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Only read once, in initMonthGrid, to pick the starting month panel; setMonthByDate does not
	 * write it back.
	 */
	private boolean monthByDate = true;
	/**
	 * The first %s takes the interval phrase, such as every 3 days, and the second takes the
	 * detail text built in refreshDescription.
	 */
	private String descFormat = "事件将%s%s重复 ";
	String repeatType = "5";// 5按天（默认每天），6按周，7按月，8按年；0 是“永不”
	private String description = "";// 描述
	String rateText = "1";// 间隔
	ArrayList<String> repeatData = new ArrayList<String>();// 按周的星期，按月的日期，按年的月份
	String repeatDataType = "0";// 0按日期，1按第几周星期几
	/**
	 * Index into weekNames, 0 to 5, used only when repeatDataType is "1".
	 */
	String monthTheWeek = "0";
	String monthTheWeekDay = "0";// 0星期一

	@BindView(id = R.id.repeat_custom_name_wheel) WheelView repeatNameWheel;
	@BindView(id = R.id.repeat_custom_name_section, click = true) private View repeatName;
	@BindView(id = R.id.repeat_custom_name_unit)
	TextView repeatNameUnit;
	@BindView(id = R.id.repeat_custom_number_section, click = true) private View repeatSequence;
	@BindView(id = R.id.repeat_custom_number_wheel) WheelView repeatSeqWheel;
	@BindView(id = R.id.repeat_custom_number_unit) TextView repeatSequenceUnit;
	@BindView(id = R.id.repeat_custom_number) TextView sequenceNumber;
	@BindView(id = R.id.repeat_custom_desc) private TextView repeatDesc;
	@BindView(id = R.id.repeat_custom_week_section) private View repeatWeek;
	@BindView(id = R.id.repeat_custom_week) private ListView weekListView;// 按周的布局
	@BindView(id = R.id.repeat_custom_month) private View repeatMonth;// 按月的布局
	@BindView(id = R.id.repeat_custom_month_date, click = true) private View repeatMonthDate;
	@BindView(id = R.id.repeat_custom_month_date_right) private ImageView monthDateRight;
	@BindView(id = R.id.repeat_custom_month_week, click = true) private View repeatMonthWeek;
	@BindView(id = R.id.repeat_custom_month_week_right) private ImageView monthWeekRight;
	@BindView(id = R.id.repeat_custom_month_grid) private GridView monthGridView;
	@BindView(id = R.id.repeat_custom_month_week_select) private View repeatMonthWeekSelector;
	@BindView(id = R.id.repeat_custom_year) private View repeatYear;
	@BindView(id = R.id.repeat_custom_year_grid) private GridView yearGridView;
	@BindView(id = R.id.repeat_custom_year_switch) private SlideSwitch slideSwitch;
	@BindView(id = R.id.repeat_custom_year_week_select) View repeatYearWeekSelector;

	private Repeat repeat;

	private List<Repeat> repeatList;

	private ArrayList<String> weekNames;

	private ArrayList<String> weekDayNames;

	// 初始化标题栏
	private void initViews() {
		TopBar titleBar = getTopBar();
		titleBar.setTitle("自定义重复");
		TextView tv = titleBar.createTitleView();
		tv.setText("重复");
		Drawable drawableLeft = getResources().getDrawable(R.drawable.ic_save_white);
		// setCompoundDrawables draws a drawable at its own bounds, so without this line the save
		// icon would have zero size and not show.
		drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
		tv.setCompoundDrawables(drawableLeft, null, null, null);
		tv.setOnClickListener(new CustomRepeatSaveListener(this));
		titleBar.setRightView(tv);
		// 初始化选项
		refreshDescription();
		initNameWheel();
		initSeqWheel();
		initWeekList();
		initMonthGrid();
		initYearGrid();
	}

	/**
	 * Called twice, once for the month selector and once for the year selector. Each call replaces
	 * weekNames and weekDayNames, so the year call's lists are the ones kept; their contents are
	 * the same.
	 */
	private void initWheels(View parent) {
		WheelView weekNumberWheel = (WheelView) parent.findViewById(R.id.repeat_custom_month_week_number);
		WheelView weekDayWheel = (WheelView) parent.findViewById(R.id.repeat_custom_month_week_day);
		// 周选择－月
		weekNames = new ArrayList<String>();
		weekNames.add("第一周");
		weekNames.add("第二周");
		weekNames.add("第三周");
		weekNames.add("第四周");
		weekNames.add("第五周");
		weekNames.add("最后一周");
		// Six entries, so monthTheWeek can range from 0 to 5, with index 5 as the last week.
		weekNumberWheel.setAdapter(new ArrayWheelAdapter<String>(weekNames));
		weekNumberWheel.setCurrentItem(0);
		weekNumberWheel.setCyclic(true);
		weekNumberWheel.setOnItemSelectedListener(new MonthWeekSelectListener(this));
		// 周选择－日
		weekDayNames = new ArrayList<String>();
		weekDayNames.add("星期一");
		weekDayNames.add("星期二");
		weekDayNames.add("星期三");
		weekDayNames.add("星期四");
		weekDayNames.add("星期五");
		weekDayNames.add("星期六");
		weekDayNames.add("星期天");
		// Seven entries with index 0 as Monday, matching the default of "0" for monthTheWeekDay.
		weekDayWheel.setAdapter(new ArrayWheelAdapter<String>(weekDayNames));
		weekDayWheel.setCurrentItem(0);
		weekDayWheel.setCyclic(true);
		weekDayWheel.setOnItemSelectedListener(new MonthWeekDaySelectListener(this));
	}

	void showDayMode(String unit) {
		repeatWeek.setVisibility(View.GONE);
		repeatMonth.setVisibility(View.GONE);
		repeatYear.setVisibility(View.GONE);
		repeatSeqWheel.setLabel(unit);
		repeatSequenceUnit.setText(unit);
		// Clears the rule after the panel switch, so the caller has to set repeatType and rateText
		// again before the description shows the new mode.
		resetFields();
	}

	/** 按日顺位* */
	private void setMonthByDate(boolean byDate) {
		// Both top wheels are closed so they do not cover the month options being switched.
		repeatNameWheel.setVisibility(View.GONE);
		repeatSeqWheel.setVisibility(View.GONE);
		if (byDate) {
			// "0" means the month rule uses the day grid, and "1" uses the week-number and weekday
			// wheels; refreshDescription appends the weekday text only for "1".
			repeatDataType = "0";
			repeatMonthWeekSelector.setVisibility(View.GONE);
			monthDateRight.setVisibility(View.VISIBLE);
			monthWeekRight.setVisibility(View.GONE);
			monthGridView.setVisibility(View.VISIBLE);
		} else {
			repeatDataType = "1";
			repeatMonthWeekSelector.setVisibility(View.VISIBLE);
			monthDateRight.setVisibility(View.GONE);
			monthWeekRight.setVisibility(View.VISIBLE);
			monthGridView.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.repeat_custom_name_section:
			repeatSeqWheel.setVisibility(View.GONE);
			// Opening one wheel always closes the other, so at most one of the two top wheels is
			// visible.
			repeatNameWheel.setVisibility(repeatNameWheel.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
			break;

		case R.id.repeat_custom_number_section:
			repeatNameWheel.setVisibility(View.GONE);
			repeatSeqWheel.setVisibility(repeatSeqWheel.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
			break;

		case R.id.repeat_custom_month_date:
			setMonthByDate(true);
			break;

		case R.id.repeat_custom_month_week:
			setMonthByDate(false);
			break;

		default:
			break;
		}
	}

	final void returnResult() {
		Intent returnIntent = new Intent();
		// A new Repeat is built on each call from the current field values, so whatever
		// refreshDescription last stored in description is what goes back.
		repeat = new Repeat();
		repeat.setRepeat_type(repeatType);
		repeat.setDiy_type_rate(rateText);
		repeat.setRepeat_data(repeatData);
		repeat.setRepeat_data_type(repeatDataType);
		repeat.setMonth_the_week(monthTheWeek);
		repeat.setMonth_the_week_day(monthTheWeekDay);
		repeat.setRepeat_desc(description);
		// The caller reads the rule under the key "repeat_custom_repeat"; finish then closes the
		// screen with RESULT_OK.
		returnIntent.putExtra("repeat_custom_repeat", repeat);
		setResult(RESULT_OK, returnIntent);
		finish();
	}

	// 按每X周
	final void showWeekMode(String unit) {
		repeatWeek.setVisibility(View.VISIBLE);
		repeatMonth.setVisibility(View.GONE);
		repeatYear.setVisibility(View.GONE);
		repeatSeqWheel.setLabel(unit);
		repeatSequenceUnit.setText(unit);
		resetFields();
	}

	// 按每X月
	final void showMonthMode(String unit) {
		repeatWeek.setVisibility(View.GONE);
		repeatMonth.setVisibility(View.VISIBLE);
		repeatYear.setVisibility(View.GONE);
		repeatSeqWheel.setLabel(unit);
		repeatSequenceUnit.setText(unit);
		resetFields();
	}

	// 按每X年
	final void showYearMode(String unit) {
		repeatWeek.setVisibility(View.GONE);
		repeatMonth.setVisibility(View.GONE);
		repeatYear.setVisibility(View.VISIBLE);
		repeatSeqWheel.setLabel(unit);
		repeatSequenceUnit.setText(unit);
		resetFields();
	}

	private void initNameWheel() {
		// 选择重复单位
		ArrayList<String> repeatNames = new ArrayList<String>();
		repeatNames.add("每天");
		repeatNames.add("每周");
		repeatNames.add("每月");
		repeatNames.add("每年");
		// Index 0 is the initial unit, which matches repeatType "5", the day mode.
		repeatNameUnit.setText(repeatNames.get(0));
		repeatNameWheel.setVisibility(View.GONE);
		ArrayWheelAdapter<String> adapter = new ArrayWheelAdapter<String>(repeatNames);
		repeatNameWheel.setAdapter(adapter);
		repeatNameWheel.setCyclic(false);
		repeatNameWheel.setCurrentItem(0);
		repeatNameWheel.setOnItemSelectedListener(new CustomRepeatUnitListener(this, repeatNames));
	}

	private void resetFields() {
		// "0" is the never code, so refreshDescription takes its case-0 branch until the fields
		// are set again. rateText becomes empty here, not "1".
		repeatType = "0";
		description = "";
		rateText = "";
		repeatData.clear();
		repeatDataType = "0";
		monthTheWeek = "0";
		monthTheWeekDay = "0";
	}

	/** 间隔* */
	private void initSeqWheel() {
		repeatSequenceUnit.setText("天");
		// The wheel offers intervals from 1 to 100, and item 0 is 1, which matches the default
		// rateText.
		NumericWheelAdapter adapter = new NumericWheelAdapter(1, 100);
		repeatSeqWheel.setAdapter(adapter);
		repeatSeqWheel.setLabel("天");
		repeatSeqWheel.setCurrentItem(0);
		repeatSeqWheel.setCyclic(false);
		repeatSeqWheel.setVisibility(View.GONE);
		repeatSeqWheel.setOnItemSelectedListener(new CustomRepeatNumberListener(this, adapter));
	}

	final void refreshDescription() {
		String name = "";
		String data = "";
		StringBuffer sb = new StringBuffer();
		// Integer.valueOf throws if repeatType is not numeric. Any number other than 0 or 5 to 8
		// leaves name empty.
		switch (Integer.valueOf(repeatType)) {
		case 0:
			name = "每天";
			break;
		case 5:
			// rateText "1" gives 每天, and "3" gives 每3天. An empty rateText, as left by resetFields,
			// also gives 每天 because nothing is inserted.
			name = rateText.equals("1") ? "每天" : "每" + rateText + "天";
			break;
		case 6:
			name = rateText.equals("1") ? "每周" : "每" + rateText + "周";
			if (repeatData.size() > 0) {
				sb.append("于");
				for (int i = 0; i < repeatData.size(); i++) {
					// Each repeatData entry must be a weekday number from 1 to 7. The entry minus
					// one selects the Repeat from initWeekData, so "3" reads the third entry.
					sb.append(repeatList.get(Integer.valueOf(repeatData.get(i)) - 1).getRepeatType() + " ");
				}
			}
			break;
		case 7:
			name = rateText.equals("1") ? "每月" : "每" + rateText + "月";
			// 于1日  6日 8日   重复
			if (repeatData.size() > 0) {
				sb.append("于");
				for (String month : repeatData) {
					// Entries are day-of-month values shown in list order; for example "1" and "6"
					// append 于1日  6日  before the closing text.
					sb.append(month + "日  ");
				}
			}
			if ("1".equals(repeatDataType)) {
				// The week-number and weekday names come from whichever lists initWheels built
				// last.
				sb.append(weekNames.get(Integer.valueOf(monthTheWeek)));
				sb.append(weekDayNames.get(Integer.valueOf(monthTheWeekDay)));
			}
			break;
		case 8:
			name = rateText.equals("1") ? "每年" : "每" + rateText + "年";
			if (repeatData.size() > 0) {
				sb.append("于");
				for (String month : repeatData) {
					sb.append(month + "月  ");
				}
			}
			if ("1".equals(repeatDataType)) {
				sb.append(weekNames.get(Integer.valueOf(monthTheWeek)));
				sb.append(weekDayNames.get(Integer.valueOf(monthTheWeekDay)));
			}
			break;
		}
		// description is kept in a field as well as shown, because returnResult sends this same
		// string.
		description = String.format(descFormat, name, sb.toString());
		repeatDesc.setText(description);
	}

	/**
	 * 初始化周列表
	 */
	private void initWeekList() {
		repeatWeek.setVisibility(View.GONE);
		initWeekData();
		// repeatList is created first because the adapter and refreshDescription both read it.
		RepeatMultiChoiceAdapter adapter = new RepeatMultiChoiceAdapter(CustomRepeatActivity.this, repeatList);
		weekListView.setAdapter(adapter);
		weekListView.setOnItemClickListener(new CustomRepeatCheckListener(this, adapter));
	}

	private void initMonthGrid() {
		// Runs with monthByDate true, so the day grid starts visible and repeatDataType is "0"; it
		// also hides both top wheels.
		setMonthByDate(monthByDate);
		repeatMonth.setVisibility(View.GONE);
		// 日期网格菜单
		DayOfMonthAdapter dayOfMonthAdapter = new DayOfMonthAdapter(this);
		monthGridView.setAdapter(dayOfMonthAdapter);
		dayOfMonthAdapter.setOnDayCheckedListener(new CustomRepeatDayOfMonthListener(this, dayOfMonthAdapter));
		// 初始化周选择
		initWheels(repeatMonthWeekSelector);
	}

	private void initYearGrid() {
		repeatYear.setVisibility(View.GONE);
		// The year panel's week selector starts hidden, and the slide switch listener set below
		// receives this activity.
		repeatYearWeekSelector.setVisibility(View.GONE);
		// 月份网格菜单
		MonthAdapter monthAdapter = new MonthAdapter(this);
		yearGridView.setAdapter(monthAdapter);
		monthAdapter.setOnMonthCheckedListener(new CustomRepeatMonthListener(this, monthAdapter));
		// 初始化周选择
		initWheels(repeatYearWeekSelector);
		slideSwitch.setOnSlideListener(new CustomRepeatSwitchListener(this));
	}

	private void initWeekData() {
		repeatList = new ArrayList<Repeat>();
		// The ids 1 to 7 in list order are what let refreshDescription map a weekday number to
		// index number minus one.
		repeatList.add(new Repeat(1, "星期一", false));
		repeatList.add(new Repeat(2, "星期二", false));
		repeatList.add(new Repeat(3, "星期三", false));
		repeatList.add(new Repeat(4, "星期四", false));
		repeatList.add(new Repeat(5, "星期五", false));
		repeatList.add(new Repeat(6, "星期六", false));
		repeatList.add(new Repeat(7, "星期天", false));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_custom_repeat);
		// initViews runs after setContentView because each step it takes works on views from
		// activity_custom_repeat.
		initViews();
	}

}
