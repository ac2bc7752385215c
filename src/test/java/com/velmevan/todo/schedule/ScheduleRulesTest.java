/*
 * Drives the schedule screens under Robolectric and checks the rules they keep: the custom repeat
 * screen's description and the Repeat it hands back, the limits on the create screen's reminder
 * list, and the end-time dialog's minute wheel. Each test builds its activities through
 * Robolectric and acts on them with clicks, wheel taps and raw touch events, idling the main
 * looper where a wheel has to settle before anything is read. The logged-in member and friends
 * come from the base class's @Before method, which runs before every test.
 */
package com.velmevan.todo.schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.velmevan.todo.R;
import com.velmevan.todo.bean.Clock;
import com.velmevan.todo.bean.Repeat;
import com.velmevan.todo.widget.wheel.WheelView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The rules the schedule screens rest on: repeat rules and their text, reminder choice, date picking. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleRulesTest extends ScheduleTestBase {

	@Test
	public void customRuleIsDescribedAndReturned() {
		// setup() runs the activity through create, start and resume, so the default rule is
		// already described before any input.
		CustomRepeatActivity custom = Robolectric.buildActivity(CustomRepeatActivity.class).setup().get();
		TextView desc = (TextView) custom.findViewById(R.id.repeat_custom_desc);
		// The trailing space belongs to the text the screen builds, so the comparison is exact.
		assertEquals("事件将每天重复 ", desc.getText().toString());

		// every 2 weeks on Monday
		custom.findViewById(R.id.repeat_custom_name_section).performClick();
		// A tap one row below the middle moves the unit wheel on by one; the weekly text asserted
		// below shows it left the daily unit.
		tapWheel(custom.findViewById(R.id.repeat_custom_name_wheel), 1);
		custom.findViewById(R.id.repeat_custom_number_section).performClick();
		// One row down on the number wheel raises the interval from 1 to 2.
		tapWheel(custom.findViewById(R.id.repeat_custom_number_wheel), 1);
		((ListView) custom.findViewById(R.id.repeat_custom_week)).performItemClick(null, 0, 0);
		// The description joins the interval, each ticked weekday followed by a space, and the
		// closing word.
		assertEquals("事件将每2周于星期一 重复 ", desc.getText().toString());

		// monthly on the 1st and the 15th
		custom.findViewById(R.id.repeat_custom_name_section).performClick();
		// A second one-row tap moves the unit on again, from weekly to monthly.
		tapWheel(custom.findViewById(R.id.repeat_custom_name_wheel), 1);
		GridView days = (GridView) custom.findViewById(R.id.repeat_custom_month_grid);
		// populateItems lays out the grid's cells under Robolectric; without it getChildAt has no
		// children to return.
		shadowOf(days).populateItems();
		((CheckBox) days.getChildAt(0).findViewById(R.id.cb_day)).performClick();
		((CheckBox) days.getChildAt(14).findViewById(R.id.cb_day)).performClick();
		// Children 0 and 14 are days 1 and 15, and each picked day in the text is followed by two
		// spaces.
		assertEquals("事件将每月于1日  15日  重复 ", desc.getText().toString());

		titleButton(custom, true).performClick();
		// The rule comes back as a Serializable under the repeat_custom_repeat extra of the result
		// intent that the title button press set.
		Repeat repeat = (Repeat) shadowOf(custom).getResultIntent().getSerializableExtra("repeat_custom_repeat");
		// A monthly rule with picked days is type "7", and its days come back as strings in the
		// order they were ticked: 1, then 15.
		assertEquals("7", repeat.getRepeat_type());
		assertEquals(Arrays.asList("1", "15"), repeat.getRepeat_data());

		// the repeat screen shows a custom rule (types 5 to 8) as custom, not as "never"
		Intent again = new Intent(RuntimeEnvironment.getApplication(), ScheduleRepeatActivity.class)
				.putExtra("param_repeat", repeat);
		// Passing the returned Repeat back in through param_repeat checks that the repeat screen
		// reads a custom type.
		ScheduleRepeatActivity presets = Robolectric.buildActivity(ScheduleRepeatActivity.class, again).setup().get();
		assertEquals(View.VISIBLE, presets.findViewById(R.id.custom_left_bg).getVisibility());
		// The first preset entry stays unchecked, so the custom rule is not shown as that option.
		assertTrue(!presets.repeatList.get(0).isChecked());
	}

	@Test
	public void reminderChoiceKeepsAtMostThreeAndNoneAlone() {
		// The create screen starts with its own reminder list, whose length is read below through
		// the adapter.
		CreateScheduleActivity create = Robolectric.buildActivity(CreateScheduleActivity.class).setup().get();
		ListView list = (ListView) create.findViewById(R.id.clock_listview);
		// Clicking the first reminder row opens a popup whose grid of options popupView fetches.
		list.performItemClick(list.getChildAt(0), 0, 0);
		GridView grid = (GridView) popupView(R.id.gv);
		// populateItems runs before every click so the children reached by getChildAt reflect the
		// grid's current state.
		for (int option : new int[] {2, 3, 4}) {
			shadowOf(grid).populateItems();
			((CheckBox) grid.getChildAt(option).findViewById(R.id.item_date_type_type_text)).performClick();
		}
		// After the toast the list still holds three entries, so the tick that hit the limit added
		// nothing.
		assertEquals("最多只能三个提醒", ShadowToast.getTextOfLatestToast());
		assertEquals(3, list.getAdapter().getCount());
		// at the limit a checked one can still be unchecked
		shadowOf(grid).populateItems();
		((CheckBox) grid.getChildAt(3).findViewById(R.id.item_date_type_type_text)).performClick();
		// At the limit, unticking option 3 still takes the list from three entries to two.
		assertEquals(2, list.getAdapter().getCount());

		shadowOf(grid).populateItems();
		((CheckBox) grid.getChildAt(0).findViewById(R.id.item_date_type_type_text)).performClick();
		// Ticking option 0 replaces the rest and leaves a single entry.
		assertEquals(1, list.getAdapter().getCount());
		// That entry's ring_type is "0", the value this test treats as no reminder.
		assertEquals("0", ((Clock) list.getAdapter().getItem(0)).getRing_type());
	}

	@Test
	public void dateWheelGivesThePickedMinute() {
		CreateScheduleActivity create = Robolectric.buildActivity(CreateScheduleActivity.class).setup().get();
		// Clicking the end-time text opens the date dialog, reached afterwards as the latest
		// dialog.
		create.findViewById(R.id.cutTime).performClick();
		View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
		WheelView minutes = (WheelView) dialog.findViewById(R.id.widget_wheel_dialog_date_wheel_minute);
		// Idling first lets the wheel lay out, so getHeight is non-zero when the drag is computed.
		shadowOf(Looper.getMainLooper()).idle();
		int before = minutes.getCurrentItem();

		// drag the minute wheel up by one row, slowly, so it settles on the next minute
		float y = minutes.getHeight() / 2f;
		// A fifth of the wheel's height is taken as one row for this wheel.
		float row = minutes.getHeight() / 5f;
		long t = SystemClock.uptimeMillis();
		// All three events share downTime t as one gesture; the one-second gaps between them keep
		// the drag speed low.
		minutes.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
		minutes.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, 10, y - row, 0));
		minutes.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, 10, y - row, 0));
		shadowOf(Looper.getMainLooper()).idle();
		// The modulo wraps the hour boundary: a start of 59 must land on 0.
		assertEquals((before + 1) % 60, minutes.getCurrentItem());

		// Confirm writes the picked date back into the cutTime text.
		dialog.findViewById(R.id.widget_wheel_dialog_date_confirm).performClick();
		String text = ((TextView) create.findViewById(R.id.cutTime)).getText().toString();
		// Any date and hour match, but the minute must be the picked one, zero-padded: a start of
		// 8 expects ":09". The text itself is the failure message.
		assertTrue(text, text.matches("事件将于\\d{4}-\\d{2}-\\d{2} \\d{2}:" + String.format("%02d", (before + 1) % 60) + " 结束"));
	}
}
