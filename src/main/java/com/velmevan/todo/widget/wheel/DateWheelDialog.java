/*
 * Shows a dialog of number wheels for year, month, day, hour, minute and second, and hides every
 * wheel finer than the precision given by mode. onCreateView binds the views, builds a
 * NumericAdapter for each visible wheel and moves the wheels to a start time before it attaches
 * any change listeners. The year and month listeners call updateDayAdapter so the day wheel
 * matches the month's length. Those listeners and the day/time listener call updateTitle to show
 * the current pick. The confirm and cancel click listeners read listener and getSelectedCalendar
 * from this class, and setMode must be called before the view is created.
 */
package com.velmevan.todo.widget.wheel;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.common.lib.bind.BindView;
import com.common.lib.bind.OnClick;
import com.common.lib.bind.ViewBinder;
import com.common.lib.util.DateUtils;
import com.common.lib.util.ViewUtil;
import com.velmevan.todo.R;
import com.velmevan.todo.widget.BaseDialog;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Dialog that picks a date/time on wheels, down to the unit set by
 * {@link #setMode(WheelTimeUnit)}.
 */
public class DateWheelDialog extends BaseDialog {
	/**
	 * Indexed by 6 minus mode.level, so level 6 picks the pattern with seconds and level 3 picks
	 * the date-only one.
	 */
	private static final String[] DATE_PATTERNS = { "yyyy-MM-dd HH:mm:ss",
			"yyyy-MM-dd HH:mm", "yyyy-MM-dd HH", "yyyy-MM-dd", "yyyy-MM",
			"yyyy" };

	/**
	 * Read by the confirm and cancel listeners; when null, confirm does nothing and cancel only
	 * dismisses.
	 */
	OnDateSetListener listener;
	private long initialTime;

	public DateWheelDialog(Context context) {
		super(context);
	}

	/**
	 * Defaults fill in any wheel hidden by the mode: January, day 1, zero time. Month and time
	 * wheels start at 0, so their indexes are the values, and index 0 on the month wheel is
	 * Calendar's January; year and day values go through their adapters.
	 */
	final Calendar getSelectedCalendar() {
		final int m = mode.level;
		final int year = yearAdapter.getValue(mYearView.getCurrentItem());
		final int month = m > 1 ? mMonthView.getCurrentItem() : 0;
		final int day = m > 2 ? dayAdapter.getValue(mDayView.getCurrentItem())
				: 1;
		final int hour = m > 3 ? mHourView.getCurrentItem() : 0;
		final int minute = m > 4 ? mMinuteView.getCurrentItem() : 0;
		final int second = m > 5 ? mSecondView.getCurrentItem() : 0;
		return new GregorianCalendar(year, month, day, hour, minute, second);
	}

	/**
	 * Rebuilds the day wheel for a zero-based month and moves it to day 1 if the old day no longer
	 * exists. For example, Jan 31 switched to February 2023 gives 28 days, so the wheel goes to 1.
	 * The old day is read before the adapter is swapped.
	 */
	final void updateDayAdapter(int year, int month) {
		final int m = mode.level;
		if (m >= 3) {
			int oldDay = dayAdapter.getValue(mDayView.getCurrentItem());
			final int daysInMonth = getDaysInMonth(year, month);
			dayAdapter = new NumericAdapter(1, daysInMonth + 1);
			mDayView.setAdapter(dayAdapter);
			if (oldDay > daysInMonth) {
				mDayView.setCurrentItem(0);
			}
		}
	}

	/**
	 * Goes to the first of the next month and back one day; year 2024, month 1 gives March 1 and
	 * then February 29, so 29.
	 */
	private int getDaysInMonth(int year, int month) {
		Calendar cal = new GregorianCalendar(year, month, 1);
		cal.add(Calendar.MONTH, 1);
		cal.add(Calendar.DAY_OF_MONTH, -1);
		return cal.get(Calendar.DAY_OF_MONTH);
	}

	/**
	 * Only modes that include the day wheel (level 3 and up) rewrite the title; coarser modes keep
	 * the title as it was set.
	 */
	final void updateTitle() {
		final int m = mode.level;
		if (m >= 3) {
			Calendar cal = getSelectedCalendar();
			String title = DateUtils.formatMillis(cal.getTimeInMillis(),
					DATE_PATTERNS[6 - m]);
			setTitleText(title);
		}
	}

	/**
	 * Tapping a unit label sends that wheel back to its first item.
	 */
	@OnClick(id = R.id.widget_wheel_dialog_date_label_day)
	private void resetDay() {
		mDayView.setCurrentItem(0);
	}

	@OnClick(id = R.id.widget_wheel_dialog_date_label_hour)
	private void resetHour() {
		mHourView.setCurrentItem(0);
	}

	@OnClick(id = R.id.widget_wheel_dialog_date_label_minute)
	private void resetMinute() {
		mMinuteView.setCurrentItem(0);
	}

	@OnClick(id = R.id.widget_wheel_dialog_date_label_month)
	private void resetMonth() {
		mMonthView.setCurrentItem(0);
	}

	@OnClick(id = R.id.widget_wheel_dialog_date_label_second)
	private void resetSecond() {
		mSecondView.setCurrentItem(0);
	}

	@OnClick(id = R.id.widget_wheel_dialog_date_label_year)
	private void resetYear() {
	}

	/** Date/Time mode **/
	private WheelTimeUnit mode = WheelTimeUnit.SECOND;

	/** Minimum year **/
	private int minYear = 1971;
	/** Maximum year **/
	private int maxYear = minYear + 100;

	/**
	 * Current date/time, used as initial time by default.
	 */
	private Calendar calendar = new GregorianCalendar();
	/**
	 * Fallback start time, taken once when the dialog object is built, not when it is shown.
	 */
	private long nowMillis = calendar.getTimeInMillis();
	private CharSequence title;
	private CharSequence confirmText;
	private CharSequence cancelText;
	@BindView(id = R.id.widget_wheel_dialog_date_wheel_month)
	WheelView mMonthView;
	@BindView(id = R.id.widget_wheel_dialog_date_wheel_day)
	private WheelView mDayView;
	@BindView(id = R.id.widget_wheel_dialog_date_wheel_hour)
	private WheelView mHourView;
	@BindView(id = R.id.widget_wheel_dialog_date_wheel_second)
	private WheelView mSecondView;
	@BindView(id = R.id.widget_wheel_dialog_date_wheel_year)
	WheelView mYearView;
	@BindView(id = R.id.widget_wheel_dialog_date_wheel_minute)
	private WheelView mMinuteView;
	/**
	 * Package-visible so the change listeners can turn the year wheel index into a year.
	 */
	NumericAdapter yearAdapter;
	private NumericAdapter monthAdapter;
	private NumericAdapter dayAdapter;
	private NumericAdapter hourAdapter;
	private NumericAdapter minuteAdapter;
	private NumericAdapter secondAdapter;

	@BindView(id = R.id.widget_wheel_dialog_date_title)
	private TextView mTitleView;

	@BindView(id = R.id.widget_wheel_dialog_date_label_month)
	private View mMonthLabel;

	@BindView(id = R.id.widget_wheel_dialog_date_label_year)
	private View mYearLabel;

	@BindView(id = R.id.widget_wheel_dialog_date_label_day)
	private View mDayLabel;

	@BindView(id = R.id.widget_wheel_dialog_date_label_second)
	private View mSecondLabel;

	@BindView(id = R.id.widget_wheel_dialog_date_label_hour)
	private View mHourLabel;
	@BindView(id = R.id.widget_wheel_dialog_date_label_minute)
	private View mMinuteLabel;

	@BindView(id = R.id.widget_wheel_dialog_date_cencel)
	private TextView mCancelView;

	@BindView(id = R.id.widget_wheel_dialog_date_confirm)
	private TextView mConfirmView;

	@Override
	protected View onCreateView(ViewGroup container) {
		// The BindView fields stay null until this runs, which is what setMode and setTitleText
		// test for.
		final View view = getLayoutInflater().inflate(
				R.layout.widget_wheel_dialog_date, container, false);
		ViewBinder.bind(this, view);
		if (!TextUtils.isEmpty(title)) {
			setTitleText(title);
		}
		mCancelView.setOnClickListener(new CancelClickListener(this));
		if (!TextUtils.isEmpty(cancelText)) {
			mCancelView.setText(cancelText);
		}
		mConfirmView.setOnClickListener(new ConfirmClickListener(this));
		if (!TextUtils.isEmpty(confirmText)) {
			mConfirmView.setText(confirmText);
		}
		// Wheels finer than the mode are hidden; shown time wheels get adapters starting at 0 so
		// the index equals the value, and they wrap around.
		final int m = mode.level;
		if (m < 6) {
			mSecondLabel.setVisibility(View.GONE);
			mSecondView.setVisibility(View.GONE);
		} else {
			secondAdapter = new NumericAdapter(0, 60);
			mSecondView.setAdapter(secondAdapter);
			mSecondView.setCyclic(true);
		}
		if (m < 5) {
			mMinuteLabel.setVisibility(View.GONE);
			mMinuteView.setVisibility(View.GONE);
		} else {
			minuteAdapter = new NumericAdapter(0, 60);
			mMinuteView.setAdapter(minuteAdapter);
			mMinuteView.setCyclic(true);
		}
		if (m < 4) {
			mHourLabel.setVisibility(View.GONE);
			mHourView.setVisibility(View.GONE);
		} else {
			hourAdapter = new NumericAdapter(0, 24);
			mHourView.setAdapter(hourAdapter);
			mHourView.setCyclic(true);
		}
		if (m < 3) {
			mDayLabel.setVisibility(View.GONE);
			mDayView.setVisibility(View.GONE);
		} else {
			// The day adapter depends on the start month, so it is created below, once the start
			// time is known.
			mDayView.setCyclic(true);
		}
		if (m < 2) {
			mMonthLabel.setVisibility(View.GONE);
			mMonthView.setVisibility(View.GONE);
		} else {
			monthAdapter = new NumericAdapter(1, 13);
			mMonthView.setAdapter(monthAdapter);
			mMonthView.setCyclic(true);
		}
		// Rejects an empty or inverted year range before any dates are built from it.
		if (minYear >= maxYear) {
			throw new IllegalArgumentException("Year range error");
		}
		final long start = new GregorianCalendar(minYear, 0, 1)
				.getTimeInMillis();
		final long end = new GregorianCalendar(maxYear, 11, 31)
				.getTimeInMillis();
		long t;
		// Uses initialTime if it falls in the year range, else the current time, else January 1 of
		// minYear.
		if (initialTime >= start && initialTime <= end) {
			t = initialTime;
		} else if (nowMillis >= start && nowMillis <= end) {
			t = nowMillis;
		} else {
			t = start;
		}
		Calendar cal = new GregorianCalendar();
		cal.setTimeInMillis(t);
		final int year = cal.get(Calendar.YEAR);

		// NumericAdapter treats the upper bound as exclusive, so the defaults give 1971 to 2070,
		// and year 2000 sits at index 29.
		yearAdapter = new NumericAdapter(minYear, maxYear);
		mYearView.setAdapter(yearAdapter);
		mYearView.setCurrentItem(year - minYear);
		if (m > 1) {
			int month = cal.get(Calendar.MONTH);
			mMonthView.setCurrentItem(month);
			if (m > 2) {
				int day = cal.get(Calendar.DAY_OF_MONTH);
				int daysInMonth = getDaysInMonth(year, month);
				dayAdapter = new NumericAdapter(1, daysInMonth + 1);
				mDayView.setAdapter(dayAdapter);
				// Day 1 sits at index 0, so the day of the month is shifted down by one.
				mDayView.setCurrentItem(day - 1);
				if (m > 3) {
					int hour = cal.get(Calendar.HOUR_OF_DAY);
					mHourView.setCurrentItem(hour);
					if (m > 4) {
						int minute = cal.get(Calendar.MINUTE);
						mMinuteView.setCurrentItem(minute);
						if (m > 5) {
							int second = cal.get(Calendar.SECOND);
							mSecondView.setCurrentItem(second);
						}
					}
				}
			}
		}
		// Listeners are added after the start position is set, so the setup above triggers no day
		// rebuilds or title updates.
		mYearView.addChangingListener(new YearChangeListener(this));
		if (m > 1) {
			mMonthView.addChangingListener(new MonthChangeListener(this));
			if (m > 2) {
				// One instance serves the day, hour, minute and second wheels, because each of
				// them only needs the title refreshed.
				OnWheelChangedListener wheelListener = new DayChangeListener(
						this);
				mDayView.addChangingListener(wheelListener);
				if (m > 3) {
					mHourView.addChangingListener(wheelListener);
					if (m > 4) {
						mMinuteView.addChangingListener(wheelListener);
						if (m > 5) {
							mSecondView.addChangingListener(wheelListener);
						}
					}
				}
			}
		}

		// Give the left column the width of the center column once it is laid out
		final View left = view.findViewById(R.id.widget_wheel_dialog_date_left);
		final View middle = view
				.findViewById(R.id.widget_wheel_dialog_date_center);
		// Runs WidthAdjuster once layout has given the center column a width.
		ViewUtil.addOneShotListener(middle, new WidthAdjuster(this, left));
		return view;
	}

	public DateWheelDialog setOnDateSetListener(OnDateSetListener l) {
		this.listener = l;
		return this;
	}

	public DateWheelDialog setMode(WheelTimeUnit newMode) {
		// A bound label means the wheels are already built for the old mode, so a change at this
		// point is refused. Null falls back to second precision.
		if (mYearLabel != null) {
			throw new IllegalStateException("Mode must be set before shown.");
		}
		this.mode = newMode == null ? WheelTimeUnit.SECOND : newMode;
		return this;
	}

	public DateWheelDialog setTitleText(CharSequence title) {
		this.title = title;
		if (mTitleView != null) {
			// A null or empty title hides the title view instead of showing blank text.
			if (this.title != null && this.title.length() > 0) {
				mTitleView.setText(this.title);
			} else {
				mTitleView.setVisibility(View.GONE);
			}
		}
		return this;
	}

	@Override
	public void setTitle(CharSequence title) {
		setTitleText(title);
	}

}
