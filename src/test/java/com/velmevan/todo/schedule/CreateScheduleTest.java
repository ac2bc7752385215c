/*
 * Fills CreateScheduleActivity through its own widgets, then reads back what store recorded. open
 * passes a start of 6 May 2030 09:00 and an end one hour later, and discards the voice-input start
 * the screen makes on opening. The repeat and place screens are chained by replaying their
 * for-result intents and returning their result intents. The second test builds the screen without
 * dates, and the third checks that an empty title is refused.
 */
package com.velmevan.todo.schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.velmevan.todo.R;
import com.velmevan.todo.baidu.location.LocationActivity;
import com.velmevan.todo.server.Store;

import java.time.LocalDate;
import java.util.Date;
import java.util.GregorianCalendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A schedule made on the create screen reaches the server with what was picked. */
@RunWith(RobolectricTestRunner.class)
public class CreateScheduleTest extends ScheduleTestBase {

	private CreateScheduleActivity open() {
		// GregorianCalendar months count from zero, so 4 is May.
		Date start = new GregorianCalendar(2030, 4, 6, 9, 0).getTime();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreateScheduleActivity.class)
				.putExtra("start_date", start).putExtra("end_date", new Date(start.getTime() + 3600000L));
		CreateScheduleActivity activity = Robolectric.buildActivity(CreateScheduleActivity.class, intent).setup().get();
		shadowOf(activity).getNextStartedActivity(); // the voice input it opens first
		return activity;
	}

	@Test
	public void createsScheduleWithTimeTagReminderRepeatAndNote() throws Exception {
		CreateScheduleActivity activity = open();
		((EditText) activity.findViewById(R.id.time_title)).setText("项目例会");

		// start one hour later on the hour wheel, then the end tab: the end follows the start
		activity.findViewById(R.id.start).performClick();
		// One step on the hour wheel moves the start from 09:00 to 10:00.
		tapWheel(activity.findViewById(R.id.hour), 1);
		activity.findViewById(R.id.viewbtntwo).performClick();
		tapWheel(activity.findViewById(R.id.hour), 1);
		assertEquals("11:01", ((TextView) activity.findViewById(R.id.endtime)).getText().toString());
		// the start a day earlier: the end stays, and its label shows the end's day
		activity.findViewById(R.id.viewbtnone).performClick();
		// Moving the start back a day leaves the end on 6 May 2030, a Monday, which its label
		// shows.
		tapWheel(activity.findViewById(R.id.day), -1);
		assertEquals("05月06日 星期一", ((TextView) activity.findViewById(R.id.endtimetext)).getText().toString());

		// tag "work"
		activity.findViewById(R.id.scheduleTag).performClick();
		// This tag is what the server later holds as category_id 1.
		popupView(R.id.tag2).performClick();

		// a second reminder, 15 minutes before
		ListView clocks = (ListView) activity.findViewById(R.id.clock_listview);
		// Tapping the first reminder row opens the reminder grid popup.
		clocks.performItemClick(clocks.getChildAt(0), 0, 0);
		GridView grid = (GridView) popupView(R.id.gv);
		// populateItems makes the GridView create its cells, so getChildAt(3) exists.
		shadowOf(grid).populateItems();
		((CheckBox) grid.getChildAt(3).findViewById(R.id.item_date_type_type_text)).performClick();
		// The ticked cell adds a second reminder row; it is stored as ring_type 3.
		assertEquals(2, clocks.getAdapter().getCount());

		// repeat weekly, chosen on the repeat screen
		activity.findViewById(R.id.item1).performClick();
		Intent toRepeat = shadowOf(activity).getNextStartedActivityForResult().intent;
		ScheduleRepeatActivity repeat = Robolectric.buildActivity(ScheduleRepeatActivity.class, toRepeat).setup().get();
		ListView options = (ListView) repeat.findViewById(R.id.repeat_listview);
		// Repeat option 2 is shown as 每周 and stored as repeat_type 2.
		options.performItemClick(null, 2, 2);
		shadowOf(activity).receiveResult(toRepeat, Activity.RESULT_OK, shadowOf(repeat).getResultIntent());
		assertEquals("每周", ((TextView) activity.findViewById(R.id.repeat_desc)).getText().toString());
		activity.findViewById(R.id.cutTime).performClick(); // the repeat's end: the dialog's time, today
		ShadowDialog.getLatestDialog().findViewById(R.id.widget_wheel_dialog_date_confirm).performClick();

		// the place: the position from the location client, named by the user
		activity.findViewById(R.id.item2).performClick();
		Intent toPlace = shadowOf(activity).getNextStartedActivityForResult().intent;
		LocationActivity place = Robolectric.buildActivity(LocationActivity.class, toPlace).setup().get();
		// The location screen first fills the address from the location client; the test then
		// replaces that name.
		waitFor(() -> ((EditText) place.findViewById(R.id.location_address)).length() > 0);
		((EditText) place.findViewById(R.id.location_address)).setText("3号会议室");
		place.findViewById(R.id.location_confirm).performClick();
		shadowOf(activity).receiveResult(toPlace, Activity.RESULT_OK, shadowOf(place).getResultIntent());
		assertEquals("3号会议室", ((TextView) activity.findViewById(R.id.tvAddress)).getText().toString());

		// This row toggles the schedule to 公开, stored as is_open 1.
		activity.findViewById(R.id.item_pub).performClick();
		assertEquals("公开", text(activity, R.id.ispub_desc));
		activity.findViewById(R.id.note).performClick();
		((EditText) activity.findViewById(R.id.note_content)).setText("带上周报");
		// With true, the title button saves the schedule.
		titleButton(activity, true).performClick();
		waitFor(() -> activity.isFinishing());

		Store.Schedule s = store.schedules.values().iterator().next();
		assertEquals("项目例会", s.get("title"));
		// The start carries both edits: 10:00 from the hour wheel, one day earlier from the day
		// wheel.
		assertEquals("2030-05-05T10:00", s.start.toString());
		assertEquals("2030-05-06T11:01", s.end.toString());
		assertEquals("1", s.get("category_id"));
		assertEquals("2", s.get("repeat_type"));
		assertEquals(LocalDate.now(), s.repeatEnd);
		assertEquals("带上周报", s.get("content"));
		assertEquals("3号会议室", s.get("address"));
		// The coordinates from the location client survive renaming the place.
		assertTrue(Double.parseDouble(s.get("latitude")) != 0);
		assertEquals(2, s.rings.size());
		assertEquals("3", s.rings.get(1).get("ring_type"));
		assertEquals("1", s.get("is_open"));
		// After saving, the screen opens the new schedule's detail with its id and its start
		// written as "yyyy-MM-dd HH:mm:ss".
		Intent detail = shadowOf(activity).getNextStartedActivity();
		assertEquals(s.id, detail.getStringExtra("param_schedule_id"));
		assertEquals("2030-05-05 10:00:00", detail.getStringExtra("param_schedule_start_time"));
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
	}

	@Test
	public void noEndIsSentWhileTheEndIsOff() throws Exception {
		// Built without start or end extras, the screen begins with the end switched off.
		CreateScheduleActivity activity = Robolectric.buildActivity(CreateScheduleActivity.class).setup().get();
		((EditText) activity.findViewById(R.id.time_title)).setText("晨跑");
		activity.findViewById(R.id.start).performClick();
		tapWheel(activity.findViewById(R.id.hour), 1);
		// Moving the start does not switch the end on.
		assertEquals("", text(activity, R.id.endtime));
		titleButton(activity, true).performClick();
		waitFor(() -> activity.isFinishing());
		assertNull(store.schedules.values().iterator().next().end);
	}

	@Test
	public void emptyTitleIsRefused() throws Exception {
		CreateScheduleActivity activity = open();
		// No title was typed, so saving must show the prompt, store nothing and keep the screen
		// open.
		titleButton(activity, true).performClick();
		assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
		assertTrue(store.schedules.isEmpty());
		assertTrue(!activity.isFinishing());
	}
}
