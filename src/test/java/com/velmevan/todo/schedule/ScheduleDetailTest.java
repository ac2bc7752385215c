/*
 * Drives ScheduleDetailActivity and EditScheduleActivity for a schedule seeded before each test.
 * Effects are checked in store and, for reminders, through member/get_calendar_info. open starts
 * the detail with the id and a 09:00 start on 6 May 2030 and waits for the title to load. openEdit
 * goes through the right menu to the edit form. addFile passes a 1024-byte cache file through the
 * attachment screen and back into that form. Child screens are chained by replaying for-result
 * intents and handing their result intents back.
 */
package com.velmevan.todo.schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.velmevan.todo.R;
import com.velmevan.todo.server.Store;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPowerManager;

/** A schedule's detail screen: a reminder, complete and back, edit, comments with a reply and @friend, delete. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleDetailTest extends ScheduleTestBase {
	/**
	 * Set per test in setUp. A test may replace it before calling open or openEdit, which both
	 * read it.
	 */
	private String id;

	@Before
	public void setUp() throws Exception {
		// The seeded schedule has member 9002 as a participant.
		id = seedSchedule("周会", "\"9002\"");
	}

	private ScheduleDetailActivity open() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScheduleDetailActivity.class)
				.putExtra("param_schedule_id", id).putExtra("param_schedule_start_time", "2030-05-06 09:00:00");
		ScheduleDetailActivity detail = Robolectric.buildActivity(ScheduleDetailActivity.class, intent).setup().get();
		TextView title = (TextView) detail.findViewById(R.id.schedule_title);
		// A non-empty title shows the schedule has loaded from the server.
		waitFor(() -> title.getText().length() > 0);
		return detail;
	}

	@Test
	public void completesUncompletesAndDeletes() throws Exception {
		ScheduleDetailActivity detail = open();
		assertEquals("周会", ((TextView) detail.findViewById(R.id.schedule_title)).getText().toString());
		Store.Schedule s = schedule(id);

		// reminders 15 minutes before and at a custom time (the dialog's): sent when the reminder grid closes
		ListView rings = (ListView) detail.findViewById(R.id.opened_clock_list);
		// Tapping the first reminder row opens the reminder type grid.
		rings.performItemClick(rings.getChildAt(0), 0, 0);
		GridView grid = (GridView) popupView(R.id.grid_type);
		// The grid has nine cells. The fourth is 15 minutes before; the ninth opens the
		// custom-time dialog, confirmed below with its preset time.
		waitFor(() -> grid.getChildCount() == 9);
		((CheckBox) grid.getChildAt(3).findViewById(R.id.item_date_type_type_text)).performClick();
		((CheckBox) grid.getChildAt(8).findViewById(R.id.item_date_type_type_text)).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.widget_wheel_dialog_date_confirm).performClick();
		// Tapping the row again closes the grid, and closing it is what sends the reminders.
		rings.performItemClick(rings.getChildAt(0), 0, 0);
		waitFor(() -> s.rings.size() == 3);
		assertEquals("3", s.rings.get(1).get("ring_type"));
		JsonObject info = post("member/get_calendar_info", "{\"member_id\":\"9001\",\"calendar_id\":\"" + id + "\"}");
		// The server reports a custom reminder's time as its stored value followed by ":00".
		assertEquals(s.rings.get(2).get("diy_ring_type_value") + ":00",
				info.getAsJsonArray("calendar_ring").get(2).getAsJsonObject().get("ring_time").getAsString());

		// The finish row toggles state: the first tap sets 1, the second sets it back to 0.
		detail.findViewById(R.id.finish_layout).performClick();
		waitFor(() -> "1".equals(s.get("state")));
		detail.findViewById(R.id.finish_layout).performClick();
		waitFor(() -> "0".equals(s.get("state")));

		detail.findViewById(R.id.delete_layout).performClick();
		// The schedule is deleted only after the dialog's positive button.
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive).performClick();
		waitFor(() -> detail.isFinishing());
		assertNull(schedule(id));
	}

	@Test
	public void editsTitleAndTimeKeepingTheRest() throws Exception {
		ScheduleDetailActivity detail = open();
		// The right menu starts EditScheduleActivity for a result.
		detail.findViewById(R.id.right_menu).performClick();
		Intent toEdit = shadowOf(detail).getNextStartedActivityForResult().intent;
		EditScheduleActivity edit = Robolectric.buildActivity(EditScheduleActivity.class, toEdit).setup().get();
		EditText title = (EditText) edit.findViewById(R.id.time_title);
		assertEquals("周会", title.getText().toString());
		title.setText("周会（改）");
		edit.findViewById(R.id.start).performClick();
		// Two steps on the hour wheel move the start from 09:00 to 11:00.
		tapWheel(edit.findViewById(R.id.hour), 2);
		edit.findViewById(R.id.viewbtntwo).performClick(); // the end moves past the new start
		titleButton(edit, true).performClick();
		waitFor(() -> edit.isFinishing());

		Store.Schedule s = schedule(id);
		assertEquals("周会（改）", s.get("title"));
		assertEquals("2030-05-06T11:00", s.start.toString());
		// Content, tag, visibility and participants come from the seed and were not touched, so
		// saving must keep them.
		assertEquals("带上资料", s.get("content"));
		assertEquals("1", s.get("category_id"));
		assertEquals("1", s.get("is_open"));
		assertEquals(1, s.participants.size());
		// Handing the edit result back makes the detail reload and show the new title.
		shadowOf(detail).receiveResult(toEdit, Activity.RESULT_OK, shadowOf(edit).getResultIntent());
		TextView shown = (TextView) detail.findViewById(R.id.schedule_title);
		waitFor(() -> "周会（改）".equals(shown.getText().toString()));
	}

	@Test
	public void editsAScheduleWithoutAnEndKeepingItWithout() throws Exception {
		// The id field is replaced, so openEdit opens this schedule, whose end_time is empty.
		id = addSchedule("{\"member_id\":\"9001\",\"title\":\"晨跑\",\"category_id\":\"1\","
				+ "\"start_time\":\"2030-05-06 09:00:00\",\"end_time\":\"\",\"is_open\":\"1\"}");
		EditScheduleActivity edit = openEdit();
		((EditText) edit.findViewById(R.id.time_title)).setText("晨跑（改）");
		edit.findViewById(R.id.start).performClick();
		tapWheel(edit.findViewById(R.id.hour), 2);
		titleButton(edit, true).performClick();
		waitFor(() -> edit.isFinishing());

		Store.Schedule s = schedule(id);
		assertEquals("晨跑（改）", s.get("title"));
		assertEquals("2030-05-06T11:00", s.start.toString());
		// Saving a new start must not give the schedule an end.
		assertNull(s.end);
	}

	@Test
	public void commentsAndRepliesWithAnAtFriend() throws Exception {
		ScheduleDetailActivity detail = open();
		// The discussion tab shows the comment input bar.
		detail.findViewById(R.id.discuss_content_radio).performClick();
		assertEquals(View.VISIBLE, detail.findViewById(R.id.discuss_bottom).getVisibility());
		EditText input = (EditText) detail.findViewById(R.id.chat_input_edit);
		input.setText("明天见");
		detail.findViewById(R.id.chat_input_send_message).performClick();
		Store.Schedule s = schedule(id);
		waitFor(() -> s.comments.size() == 1);
		assertEquals("明天见", s.comments.get(0).content);
		ListView posted = (ListView) detail.findViewById(R.id.schedule_comment_list);
		waitFor(() -> posted.getChildCount() == 1);
		assertEquals("明天见", text(posted.getChildAt(0), R.id.comment_text_info));

		// a new visit shows the comment; reply to it, naming a participant with "@" typed at the end
		detail = open();
		detail.findViewById(R.id.discuss_content_radio).performClick();
		ListView comments = (ListView) detail.findViewById(R.id.schedule_comment_list);
		waitFor(() -> comments.getChildCount() == 1);
		// Tapping a comment's footer switches the input to reply mode, with the author named in
		// the hint.
		comments.getChildAt(0).findViewById(R.id.comment_text_footer).performClick();
		input = (EditText) detail.findViewById(R.id.chat_input_edit);
		assertEquals("回复王小明", input.getHint().toString());
		input.setText("好的");
		// The cursor sits after the two typed characters, so the @ is appended at the end, which
		// starts AtFriendActivity.
		input.setSelection(2);
		input.append("@");
		Intent toAt = shadowOf(detail).getNextStartedActivityForResult().intent;
		AtFriendActivity at = Robolectric.buildActivity(AtFriendActivity.class, toAt).setup().get();
		ListView people = (ListView) at.findViewById(R.id.schedule_personlist);
		people.performItemClick(null, 0, 0);
		shadowOf(detail).receiveResult(toAt, Activity.RESULT_OK, shadowOf(at).getResultIntent());
		// The typed @ is kept once, followed by the chosen friend's name and a space.
		assertEquals("好的@李安 ", input.getText().toString());
		detail.findViewById(R.id.chat_input_send_message).performClick();
		waitFor(() -> s.comments.get(0).replies.size() == 1);
		Store.Comment reply = s.comments.get(0).replies.get(0);
		// The reply names the picked friend by member id 9002.
		assertEquals("9002", reply.atMemberIds.get(0));
		assertFalse(reply.content.isEmpty());
	}

	private EditScheduleActivity openEdit() throws Exception {
		ScheduleDetailActivity detail = open();
		detail.findViewById(R.id.right_menu).performClick();
		return Robolectric.buildActivity(EditScheduleActivity.class,
				shadowOf(detail).getNextStartedActivityForResult().intent).setup().get();
	}

	/** A file picked on the attachment screen that the edit screen opens, handed back to it. */
	private static void addFile(EditScheduleActivity edit) throws Exception {
		// The attachments row starts AddLocFileActivity for a result.
		edit.findViewById(R.id.item4).performClick();
		Intent toFiles = shadowOf(edit).getNextStartedActivityForResult().intent;
		AddLocFileActivity files = Robolectric.buildActivity(AddLocFileActivity.class, toFiles).setup().get();
		File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "agenda.jpg");
		try (FileOutputStream out = new FileOutputStream(file)) {
			// 1024 zero bytes.
			out.write(new byte[1024]);
		}
		// With true, the title button starts the picker; its request is answered with the file's
		// Uri.
		titleButton(files, true).performClick();
		Intent chooser = shadowOf(files).getNextStartedActivityForResult().intent;
		shadowOf(files).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
		ListView picked = (ListView) files.findViewById(R.id.locfiles_listview);
		waitFor(() -> picked.getAdapter().getCount() == 1);
		// With false, the title button closes the screen, and its result is handed back to the
		// form.
		titleButton(files, false).performClick();
		shadowOf(edit).receiveResult(toFiles, Activity.RESULT_OK, shadowOf(files).getResultIntent());
	}

	@Test
	public void editAddsAFileKeepingTheOtherEdits() throws Exception {
		EditScheduleActivity edit = openEdit();
		EditText title = (EditText) edit.findViewById(R.id.time_title);
		title.setText("周会（带议程）");

		// the schedule has no files yet: one picked on the attachment screen comes back to the form
		addFile(edit);
		assertEquals(1, ((AdapterView<?>) edit.findViewById(R.id.horListView)).getAdapter().getCount());
		// The title typed before leaving for the attachment screen survives the return.
		assertEquals("周会（带议程）", title.getText().toString());

		titleButton(edit, true).performClick();
		waitFor(() -> edit.isFinishing());
		assertEquals("周会（带议程）", schedule(id).get("title"));
		// The picked file is uploaded when the edit is saved.
		assertEquals(1, schedule(id).files.size());
	}

	@Test
	public void editDropsPickedFriendsAndFilesWhenTheirRowsAreCleared() throws Exception {
		EditScheduleActivity edit = openEdit();
		// This row starts the friend picking that pickFriend completes.
		edit.findViewById(R.id.ic_canyuzhe_add).performClick();
		pickFriend(edit); // 赵博: 李安 takes part already
		addFile(edit);

		// Clearing both rows drops the newly picked friend and the picked file.
		edit.findViewById(R.id.ic_canyuzhe).performClick();
		edit.findViewById(R.id.ic_linearlayout_fujian).performClick();
		titleButton(edit, true).performClick();
		waitFor(() -> edit.isFinishing());
		// Only the participant from the seed remains.
		assertEquals(1, schedule(id).participants.size());
		assertTrue(schedule(id).files.isEmpty());
	}

	@Test
	public void pickedImageWithoutAPathAndACancelledRecording() throws Exception {
		ScheduleDetailActivity detail = open();
		// the gallery's provider has no row for the picked image
		Uri picked = Uri.parse("content://com.example.gallery/images/7");
		// A cursor with no rows stands for a provider with no entry for the picked image.
		RoboCursor empty = new RoboCursor();
		// Any query for this Uri now returns the empty cursor.
		shadowOf(detail.getContentResolver()).setCursor(picked, empty);
		detail.findViewById(R.id.chat_input_gallery).performClick();
		Intent toGallery = shadowOf(detail).getNextStartedActivityForResult().intent;
		shadowOf(detail).receiveResult(toGallery, Activity.RESULT_OK, new Intent().setData(picked));
		// With no row to read a path from, the screen shows the not-found toast.
		assertEquals("找不到图片", toast());
		// The cursor is closed even on this empty path.
		assertTrue(empty.getCloseWasCalled());

		// the system cancels the gesture on the held talk button: the screen may sleep again
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		View talk = detail.findViewById(R.id.input_voice_button);
		long t = SystemClock.uptimeMillis();
		// Pressing the talk button takes a wake lock.
		talk.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
		assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
		// A cancelled gesture must release the wake lock, just as lifting the finger would.
		talk.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_CANCEL, 5, 5, 0));
		assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
	}
}
