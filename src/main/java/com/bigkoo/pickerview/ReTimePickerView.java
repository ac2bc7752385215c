/*
 * Shows a date-time picker dialog that edits two dates, a start and an end, plus an optional wheel
 * of six repeat labels. Two clickable rows switch which date is active. setwheelTime loads that
 * date into the ReWheelTime wheels, and setMyTime writes a date into the active calendar and
 * reports it. Each row click, repeat-wheel change and checkbox toggle calls the listener directly,
 * so setOnTimeSelectListener must run before the user interacts. show() always reopens on the
 * start date.
 */
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.lib.WheelView;
import com.bigkoo.pickerview.listener.OnItemSelectedListener;
import com.bigkoo.pickerview.view.BasePickerView;
import com.bigkoo.pickerview.view.ReWheelTime;
import com.velmevan.todo.R;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * 时间选择器
 */
public class ReTimePickerView extends BasePickerView implements View.OnClickListener {
	/**
	 * Labels for the repeat wheel, shown only while btnthr is checked.
	 */
	ArrayList<String> items = new ArrayList<>();
	public WheelView re;
	private static final String TAG_one = "one";
	private static final String TAG_two = "two";
	private View viewbtnone;
	private View viewbtntwo;
	public CheckBox btnone;
	public CheckBox btntwo;
	public CheckBox btnthr;
	/**
	 * 两个开始结束时间
	 */
	public Calendar stacalendar = Calendar.getInstance();
	public Calendar endcalendar = Calendar.getInstance();
    Date startDate = new Date() ;

	public OnTimeSelectListener timeSelectListener;

	public enum Type {
		ALL, YEAR_MONTH_DAY, HOURS_MINS, MONTH_DAY_HOUR_MIN, YEAR_MONTH
	}

	ArrayWheelAdapter adapter;
	ReWheelTime wheelTime;

	public ReTimePickerView(Context context, Type type) {
		super(context);

		LayoutInflater.from(context).inflate(R.layout.repickerview_time, contentContainer);

		// -----开始和结束时间切换按钮
		viewbtnone =  findViewById(R.id.viewbtnone);
		viewbtntwo =  findViewById(R.id.viewbtntwo);
		btnone = (CheckBox) findViewById(R.id.btnone);
		viewbtnone.setTag(TAG_one);
		btntwo = (CheckBox) findViewById(R.id.btntwo);
		btnthr = (CheckBox) findViewById(R.id.btnthr);
		re=(WheelView) findViewById(R.id.re);
		adapter = new ArrayWheelAdapter<>(items);
		items.add("每天");
		items.add("每工作日");
		items.add("每周末");
		items.add("每周");
		items.add("每月");
		items.add("每年");
		re.setAdapter(adapter);
		re.setCurrentItem(0);
		re.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(int index) {
				setMyTime();
			}
		});
		// Initial visibility follows the checkbox state from the layout; the listener below keeps
		// it in step afterwards.
		if (btnthr.isChecked()) {
			re.setVisibility(View.VISIBLE);
		} else {
			re.setVisibility(View.GONE);
		}

		btnthr.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					re.setVisibility(View.VISIBLE);
				} else {
					re.setVisibility(View.GONE);
				}
				// Toggling the checkbox also re-reports the active date, so the listener sees
				// every change.
				setMyTime();
			}
		});

		// These tags are how onClick tells the two rows apart.
		viewbtntwo.setTag(TAG_two);
		viewbtnone.setOnClickListener(this);
		viewbtntwo.setOnClickListener(this);
		// ----时间转轮
		final View timepickerview = findViewById(R.id.timepicker);
		wheelTime = new ReWheelTime(timepickerview, type,this);

		// 默认选中当前时间
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(System.currentTimeMillis());
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH);
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		int h = calendar.get(Calendar.HOUR_OF_DAY);
		int m = calendar.get(Calendar.MINUTE);
		wheelTime.setPicker(year, month, day, h, m);

	}

	/**
	 * 设置可以选择的时间范围
	 */
	public void setRange(int startYear, int endYear) {
		// These are static setters on ReWheelTime, so the range is not tied to this picker
		// instance.
		ReWheelTime.setSTART_YEAR(startYear);
		ReWheelTime.setEND_YEAR(endYear);
	}
	 
	/**
	 * 设置开始和结束时间
	 */
	public void setTime(Date now,Date date) {
		stacalendar.setTime(now);
		endcalendar.setTime(date);
        // startDate keeps the start date given here.
        this.startDate = now ;
	}

	public void setCyclic(boolean cyclic) {
		wheelTime.setCyclic(cyclic);
	}

	@Override
	public void onClick(View v) {
		String tag = (String) v.getTag();
		// Any view whose tag is not TAG_one is handled as the end row.
		if (tag.equals(TAG_one)) {
			btnone.setChecked(true);
			btntwo.setChecked(false);
			setwheelTime(true);
			timeSelectListener.onTimeSelect(stacalendar.getTime());
		} else {
			// The end row toggles: from start it switches to end, but tapping it while end is
			// active goes back to start.
			if (btntwo.isChecked()) {
				btnone.setChecked(true);
				btntwo.setChecked(false);
				isend = false;
				setwheelTime(true);
				timeSelectListener.onTimeSelect(stacalendar.getTime());
			} else {
				btnone.setChecked(false);
				btntwo.setChecked(true);
				setwheelTime(false);
				isend = true;
				timeSelectListener.onTimeSelect(endcalendar.getTime());
			}
		}
	}
	
	public boolean isend = false;
	
	/**
	 * Reports the active calendar without changing it.
	 */
	public void setMyTime() {
		if (btnone.isChecked()) {
			timeSelectListener.onTimeSelect(stacalendar.getTime());
		} else {
			timeSelectListener.onTimeSelect(endcalendar.getTime());
		}
	};
	
	/**
	 * Stores the date in the active calendar and then reports it, so a later row switch shows this
	 * value.
	 */
	public void setMyTime(Date date) {
		if (btnone.isChecked()) {
			stacalendar.setTime(date);
			timeSelectListener.onTimeSelect(stacalendar.getTime());
		} else {
			endcalendar.setTime(date);
			timeSelectListener.onTimeSelect(endcalendar.getTime());
		}
	};

	 
	/**
	 * Returns true when date1 is the same as or later than date2; for example, 10:00 against 09:00
	 * gives true, and equal times give true.
	 */
	public static boolean compare_date(Date date1, Date date2) {
		boolean t = true;
		try {
			if (date1.getTime() < date2.getTime()) {
				t = false;
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		return t;
	}
	
	/**
	 * datetype is a Calendar field constant; for example, DAY_OF_MONTH with offset -1 gives the
	 * previous day, and Calendar.add carries into larger fields, so Jan 31 plus one MONTH lands on
	 * the last day of February.
	 */
	public static Date getDateByOffset(Date date_str, int datetype, int offset) {
		Calendar rightNow = new GregorianCalendar();
		try {
			rightNow.setTime(date_str);
			rightNow.add(datetype, offset);
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		return rightNow.getTime();
	}
	
	
	public Date getDate() {
		 
		Date date;
		try {
			// The wheels' text is parsed with ReWheelTime.dateFormat; on a ParseException the
			// current time is returned instead.
			date = ReWheelTime.dateFormat.parse(wheelTime.getTime());
		} catch (ParseException e) {
			e.printStackTrace();
			date = new Date();
		}
		return date;
	}

	public void setOnTimeSelectListener(OnTimeSelectListener timeSelectListener) {
		this.timeSelectListener = timeSelectListener;
	}

	public interface OnTimeSelectListener {
		public void onTimeSelect(Date date);
	}

	/**
	 * Loads either the start or the end calendar into the wheels; MONTH is passed zero-based, as
	 * Calendar gives it.
	 */
	public void setwheelTime(boolean istart){
		Calendar calendar = Calendar.getInstance();
		if (istart) {
			if (null==stacalendar.getTime()) {
				calendar.setTimeInMillis(System.currentTimeMillis());
			}else {
				calendar = stacalendar ;
			}
		}else {
			if (null==endcalendar.getTime()) {
				calendar.setTimeInMillis(System.currentTimeMillis());
			}else {
				calendar = endcalendar ;
			}
		}
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH);
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		int h = calendar.get(Calendar.HOUR_OF_DAY);
		int m = calendar.get(Calendar.MINUTE);
		wheelTime.setPicker(year, month, day, h, m);
	}
	
	@Override
	public void show() {
		super.show();
		// Each time the dialog opens, the start row is selected and the wheels show the start
		// date.
		btnone.setChecked(true);
		btntwo.setChecked(false);
		setwheelTime(true);
	}

}
