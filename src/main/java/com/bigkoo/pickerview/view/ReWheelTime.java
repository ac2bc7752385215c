package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;

import com.bigkoo.pickerview.ReTimePickerView;
import com.bigkoo.pickerview.adapter.NumericWheelAdapter;
import com.bigkoo.pickerview.lib.WheelView;
import com.bigkoo.pickerview.listener.OnItemSelectedListener;
import com.velmevan.todo.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * The date and time wheels of ReTimePickerView (year, month, day, hour, minute; the type decides which
 * show). The day wheel follows the length of the month shown, and each change the user makes goes to
 * the picker as the selected date through setMyTime.
 */
public class ReWheelTime {
	public static DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
	private static int START_YEAR = 1990, END_YEAR = 2100;

	private final ReTimePickerView picker;
	private final WheelView wv_year;
	private final WheelView wv_month;
	private final WheelView wv_day;
	private final WheelView wv_hours;
	private final WheelView wv_mins;

	public ReWheelTime(View view, ReTimePickerView.Type type, ReTimePickerView picker) {
		this.picker = picker;
		Context context = view.getContext();
		wv_year = (WheelView) view.findViewById(R.id.year);
		wv_month = (WheelView) view.findViewById(R.id.month);
		wv_day = (WheelView) view.findViewById(R.id.day);
		wv_hours = (WheelView) view.findViewById(R.id.hour);
		wv_mins = (WheelView) view.findViewById(R.id.min);
		wv_year.setLabel(context.getString(R.string.pickerview_year));
		wv_month.setLabel(context.getString(R.string.pickerview_month));
		wv_day.setLabel(context.getString(R.string.pickerview_day));
		wv_hours.setLabel(context.getString(R.string.pickerview_hours));
		wv_mins.setLabel(context.getString(R.string.pickerview_minutes));
		OnItemSelectedListener changed = new OnItemSelectedListener() {
			@Override
			public void onItemSelected(int index) {
				onWheelChanged();
			}
		};
		wv_year.setOnItemSelectedListener(changed);
		wv_month.setOnItemSelectedListener(changed);
		wv_day.setOnItemSelectedListener(changed);
		wv_hours.setOnItemSelectedListener(changed);
		wv_mins.setOnItemSelectedListener(changed);
		boolean date = type != ReTimePickerView.Type.HOURS_MINS;
		boolean time = type == ReTimePickerView.Type.ALL || type == ReTimePickerView.Type.HOURS_MINS
				|| type == ReTimePickerView.Type.MONTH_DAY_HOUR_MIN;
		boolean year = date && type != ReTimePickerView.Type.MONTH_DAY_HOUR_MIN;
		wv_year.setVisibility(year ? View.VISIBLE : View.GONE);
		wv_month.setVisibility(date ? View.VISIBLE : View.GONE);
		wv_day.setVisibility(date && type != ReTimePickerView.Type.YEAR_MONTH ? View.VISIBLE : View.GONE);
		wv_hours.setVisibility(time ? View.VISIBLE : View.GONE);
		wv_mins.setVisibility(time ? View.VISIBLE : View.GONE);
	}

	public static void setSTART_YEAR(int startYear) {
		START_YEAR = startYear;
	}

	public static void setEND_YEAR(int endYear) {
		END_YEAR = endYear;
	}

	/** month counts from 0, as in Calendar. */
	public void setPicker(int year, int month, int day, int h, int m) {
		wv_year.setAdapter(new NumericWheelAdapter(START_YEAR, END_YEAR));
		wv_year.setCurrentItem(year - START_YEAR);
		wv_month.setAdapter(new NumericWheelAdapter(1, 12));
		wv_month.setCurrentItem(month);
		wv_day.setAdapter(new NumericWheelAdapter(1, daysIn(year, month)));
		wv_day.setCurrentItem(day - 1);
		wv_hours.setAdapter(new NumericWheelAdapter(0, 23));
		wv_hours.setCurrentItem(h);
		wv_mins.setAdapter(new NumericWheelAdapter(0, 59));
		wv_mins.setCurrentItem(m);
	}

	/** e.g. Jan 31 turned to February gives Feb 29 in 2024. */
	private void onWheelChanged() {
		int year = START_YEAR + wv_year.getCurrentItem();
		int month = wv_month.getCurrentItem();
		int days = daysIn(year, month);
		int day = Math.min(wv_day.getCurrentItem(), days - 1);
		wv_day.setAdapter(new NumericWheelAdapter(1, days));
		wv_day.setCurrentItem(day);
		try {
			picker.setMyTime(dateFormat.parse(getTime()));
		} catch (ParseException e) {
			e.printStackTrace();
		}
	}

	private static int daysIn(int year, int month) {
		Calendar calendar = Calendar.getInstance();
		calendar.clear();
		calendar.set(year, month, 1);
		return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
	}

	public void setCyclic(boolean cyclic) {
		wv_year.setCyclic(cyclic);
		wv_month.setCyclic(cyclic);
		wv_day.setCyclic(cyclic);
		wv_hours.setCyclic(cyclic);
		wv_mins.setCyclic(cyclic);
	}

	/** The wheels' date as dateFormat writes it, e.g. "2024-2-29 9:05". */
	public String getTime() {
		return (START_YEAR + wv_year.getCurrentItem()) + "-" + (wv_month.getCurrentItem() + 1) + "-"
				+ (wv_day.getCurrentItem() + 1) + " " + wv_hours.getCurrentItem() + ":"
				+ String.format("%02d", wv_mins.getCurrentItem());
	}
}
