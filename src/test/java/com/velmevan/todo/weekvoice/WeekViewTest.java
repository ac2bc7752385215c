/*
 * Drives the week screen end to end under Robolectric. It seeds two schedules in the current week,
 * draws the grid by hand and taps them to open their detail screens. It then long-presses an empty
 * slot, drags the box that appears and fills in the create screen the box opens. The new schedule
 * is read back from the test's store and, once the form's result reaches the week, is found again
 * by tapping its slot. The helpers turn a day column and an hour into screen points and send touch
 * events that share one down time per gesture.
 */
package com.velmevan.todo.weekvoice;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.velmevan.todo.R;
import com.velmevan.todo.schedule.CreateScheduleActivity;
import com.velmevan.todo.schedule.ScheduleDetailActivity;
import com.velmevan.todo.server.Store;
import com.velmevan.todo.week.WeekView;
import com.velmevan.todo.week.WeekViewActivity;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/** The week view shows the server's schedules of the week; a dragged box opens the create screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class WeekViewTest extends WeekVoiceTestBase {

	/** The day of this week in the given column (0 = Sunday) at the given time. */
	static Calendar day(int column, int hour, int minute) {
		// Starts from now, so the dates move with the day the test runs. DAY_OF_WEEK minus SUNDAY
		// is 0 for Sunday up to 6 for Saturday, and the difference steps to the wanted column; for
		// example, on a Thursday (4) column 1 adds -3 days to reach Monday.
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DATE, column - (c.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY));
		c.set(Calendar.HOUR_OF_DAY, hour);
		c.set(Calendar.MINUTE, minute);
		// Seconds and milliseconds are zeroed because dates from the screen are compared with
		// these by exact Date equality.
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		return c;
	}

	static String text(Calendar c) {
		// This is the pattern seed expects, and Locale.US keeps the digits ASCII whatever the
		// default locale.
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(c.getTime());
	}

	/** The screen draws the grid (Robolectric lays views out but does not draw them). */
	static void draw(View view) {
		// The bitmap matches the view's laid-out size, and idling afterwards runs whatever is
		// queued on the main looper.
		view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
	}

	/** Screen point of the given column at the given hour (the grid is not scrolled: it shows 0:00 on). */
	static float[] point(WeekView view, int column, double hour) {
		// A column's pitch is its day width plus the gap, both read from the view itself.
		float width = (Float) ReflectionHelpers.getField(view, "mWidthPerDay") + view.getColumnGap();
		// Half a pitch past the column's start aims at its middle; for example, column 2 is the
		// header column width plus 2.5 pitches.
		float x = (Float) ReflectionHelpers.getField(view, "mHeaderColumnWidth") + (column + 0.5f) * width;
		// Hours scale linearly below the header: 9.5 gives the header height plus 9.5 hour
		// heights, the 9:30 line.
		return new float[] {x, (float) (view.getHeaderHeight() + hour * view.getHourHeight())};
	}

	static void touch(View view, int action, float[] at, long downTime) {
		// All events of one gesture must share the down time to count as one press; metaState 0
		// means no modifier keys.
		view.dispatchTouchEvent(MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, at[0], at[1], 0));
	}

	/** Taps the grid; returns the screen it opened. */
	static Intent tap(Activity week, WeekView view, float[] at) {
		long t = SystemClock.uptimeMillis();
		touch(view, MotionEvent.ACTION_DOWN, at, t);
		// Down and up at once make a tap, not a long press.
		touch(view, MotionEvent.ACTION_UP, at, t);
		// The wait lets delayed tap handling reach startActivity before the intent is read; the
		// result is null when no screen opened.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
		return shadowOf(week).getNextStartedActivity();
	}

	@Test
	public void showsTheWeeksSchedulesAndCreatesOneFromADraggedBox() throws Exception {
		// Monday 9:00 to 10:00 and Wednesday 14:00 to 15:00 of the current week, the week the
		// screen opens on.
		String meeting = seed("周会", "1", text(day(1, 9, 0)), text(day(1, 10, 0)));
		String badminton = seed("羽毛球", "4", text(day(3, 14, 0)), text(day(3, 15, 0)));
		// visible() attaches the activity to a window, so its views get real sizes.
		WeekViewActivity week = Robolectric.buildActivity(WeekViewActivity.class).setup().visible().get();
		WeekView view = (WeekView) week.findViewById(R.id.weekView);
		draw(view);
		List<?> schedules = ReflectionHelpers.getField(week, "schedules");
		waitFor(() -> schedules.size() == 2);
		// Drawn again once both schedules are in, so the taps below land on a grid that holds
		// them.
		draw(view);

		// Column 1 at 9.5 is the middle of the meeting block.
		Intent detail = tap(week, view, point(view, 1, 9.5));
		assertEquals(ScheduleDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(meeting, detail.getStringExtra("param_schedule_id"));
		assertEquals(badminton, tap(week, view, point(view, 3, 14.5)).getStringExtra("param_schedule_id"));

		// a long press on Tuesday 11:20 puts the box on the 11:00 hour; moved down by 1 1/4 hours
		long t = SystemClock.uptimeMillis();
		touch(view, MotionEvent.ACTION_DOWN, point(view, 2, 11.33), t);
		// A finger held for 800 ms passes Android's long-press timeout.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
		touch(view, MotionEvent.ACTION_UP, point(view, 2, 11.33), t);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		View box = week.findViewById(R.id.dragview);
		assertEquals(View.VISIBLE, box.getVisibility());
		int titleBar = week.findViewById(R.id.title_bar).getHeight();
		// The box lives in the screen below the title bar, so its top is the grid's rounded 11:00
		// y plus the bar's height.
		assertEquals(Math.round(point(view, 2, 11)[1]) + titleBar, box.getTop());
		// Touches on the box use the box's own coordinates, here its centre.
		float[] inBox = {box.getWidth() / 2f, box.getHeight() / 2f};
		float[] moved = {inBox[0], inBox[1] + 1.25f * view.getHourHeight()};
		t = SystemClock.uptimeMillis();
		touch(box, MotionEvent.ACTION_DOWN, inBox, t);
		touch(box, MotionEvent.ACTION_MOVE, moved, t);
		touch(box, MotionEvent.ACTION_UP, moved, t);
		// The click after the drag opens the create screen for a result.
		box.performClick();

		Intent create = shadowOf(week).getNextStartedActivityForResult().intent;
		// 11:00 plus 1 1/4 hours gives a 12:15 start, and the box spans one hour, so it ends at
		// 13:15.
		assertEquals(day(2, 12, 15).getTime(), create.getSerializableExtra("start_date"));
		assertEquals(day(2, 13, 15).getTime(), create.getSerializableExtra("end_date"));
		CreateScheduleActivity form = Robolectric.buildActivity(CreateScheduleActivity.class, create).setup().get();
		assertEquals("12:15", ((TextView) form.findViewById(R.id.starttime)).getText().toString());
		((EditText) form.findViewById(R.id.time_title)).setText("评审");
		// The test then waits until the form finishes before reading what it saved.
		titleButton(form, true).performClick();
		waitFor(() -> form.isFinishing());
		// The screen the form opened next carries the new id, which is looked up in the test's
		// store.
		Store.Schedule made = store.schedules.get(shadowOf(form).getNextStartedActivity().getStringExtra("param_schedule_id"));
		assertEquals("评审", made.get("title"));
		// The stored times print with a T and without seconds; for example, 2030-05-07 12:15:00
		// becomes 2030-05-07T12:15.
		assertEquals(text(day(2, 12, 15)).replace(' ', 'T').substring(0, 16), made.start.toString());
		assertEquals(text(day(2, 13, 15)).replace(' ', 'T').substring(0, 16), made.end.toString());

		// back on the week, which loads again and shows the new schedule
		shadowOf(week).receiveResult(create, Activity.RESULT_OK, shadowOf(form).getResultIntent());
		assertEquals(View.GONE, box.getVisibility());
		draw(view);
		// A count of three means the new schedule has arrived, and the draw after it places it on
		// the grid.
		waitFor(() -> schedules.size() == 3);
		draw(view);
		// Tuesday 12:30 lies inside the new 12:15 to 13:15 schedule, so the tap opens its detail.
		assertEquals(made.id, tap(week, view, point(view, 2, 12.5)).getStringExtra("param_schedule_id"));
	}
}
