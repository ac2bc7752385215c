/*
 * Moves files between ScheduleDetailActivity or CreateScheduleActivity and AddLocFileActivity by
 * hand. The parent's started-for-result intent is replayed into the next buildActivity, and the
 * child's result intent goes back through receiveResult. pick writes a 2048-byte file to the cache
 * directory and answers the screen's GET_CONTENT request with its file Uri. openFirst installs a
 * fake image viewer so a row tap has an activity to resolve to. Server state is read through
 * schedule(id).files and store.
 */
package com.velmevan.todo.schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.OpenableColumns;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.velmevan.todo.R;
import com.velmevan.todo.server.Store;
import com.velmevan.todo.widget.HorizontalListView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Files added on the attachment screen, one removed there, the rest uploaded to the schedule; each opened. */
@RunWith(RobolectricTestRunner.class)
public class AttachmentsTest extends ScheduleTestBase {

	private static void pick(AddLocFileActivity screen, String name) throws Exception {
		File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
		try (FileOutputStream out = new FileOutputStream(file)) {
			// 2048 zero bytes, listed later as "2kb" (2048 / 1024 = 2).
			out.write(new byte[2048]);
		}
		// With true, the title button on this screen starts the file picker.
		titleButton(screen, true).performClick();
		Intent chooser = shadowOf(screen).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_GET_CONTENT, chooser.getAction());
		// The picked file returns as a file Uri, the way a chooser would return it.
		shadowOf(screen).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
	}

	/** Taps the first row with an image viewer installed; what the viewer was asked to open. */
	private static Uri openFirst(AddLocFileActivity screen, ListView list) throws Exception {
		ComponentName viewer = new ComponentName("com.example.viewer", "com.example.viewer.ViewImage");
		IntentFilter images = IntentFilter.create(Intent.ACTION_VIEW, "image/*");
		images.addDataScheme("content");
		images.addDataScheme("http");
		shadowOf(screen.getPackageManager()).addActivityIfNotPresent(viewer);
		shadowOf(screen.getPackageManager()).addIntentFilterForActivity(viewer, images);
		list.performItemClick(list.getChildAt(0), 0, 0);
		// The Uri handed to the viewer tells where the screen opens the file from.
		return shadowOf(screen).getNextStartedActivity().getData();
	}

	private ScheduleDetailActivity openDetail(String id) throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScheduleDetailActivity.class)
				.putExtra("param_schedule_id", id);
		ScheduleDetailActivity detail = Robolectric.buildActivity(ScheduleDetailActivity.class, intent).setup().get();
		TextView title = (TextView) detail.findViewById(R.id.schedule_title);
		// Waits for the seeded title, so the detail has loaded before its rows are tapped.
		waitFor(() -> "看房".equals(title.getText().toString()));
		return detail;
	}

	@Test
	public void addsRemovesOpensAndUploadsFiles() throws Exception {
		String id = seedSchedule("看房", "");
		ScheduleDetailActivity detail = openDetail(id);

		// The attachments row starts AddLocFileActivity for a result, and that intent is reused to
		// build it.
		detail.findViewById(R.id.attachment_layout).performClick();
		Intent toFiles = shadowOf(detail).getNextStartedActivityForResult().intent;
		AddLocFileActivity files = Robolectric.buildActivity(AddLocFileActivity.class, toFiles).setup().get();
		ListView list = (ListView) files.findViewById(R.id.locfiles_listview);
		pick(files, "floor_plan.jpg");
		waitFor(() -> list.getChildCount() == 1);

		// long press → confirm removes it from the screen
		list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, 0);
		// Confirming the dialog removes the row.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling the main looper runs the click handlers the dialog posted before the count is
		// read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, list.getAdapter().getCount());

		// not yet uploaded: its size, and it opens from where the screen keeps it
		pick(files, "contract.jpg");
		waitFor(() -> list.getChildCount() == 1);
		assertEquals("附件大小：2kb", text(list.getChildAt(0), R.id.list_item_attachment_upload_size));
		// A local file is served through a content Uri, and the SIZE column shows the full 2048
		// bytes.
		try (Cursor viewed = files.getContentResolver().query(openFirst(files, list), null, null, null, null)) {
			assertTrue(viewed.moveToFirst());
			assertEquals(2048, viewed.getLong(viewed.getColumnIndex(OpenableColumns.SIZE)));
		}
		// With false, the title button closes the attachment screen. Its result intent is handed
		// back so the detail uploads the remaining file.
		titleButton(files, false).performClick();
		shadowOf(detail).receiveResult(toFiles, Activity.RESULT_OK, shadowOf(files).getResultIntent());
		// Only the file that was not removed is uploaded.
		waitFor(() -> schedule(id).files.size() == 1);

		// a new visit lists the uploaded file with its size and day; it opens at its address on the server
		Store.FileRec uploaded = schedule(id).files.get(0);
		// A fresh detail screen makes the attachment list load from the server, not from the
		// earlier screen.
		detail = openDetail(id);
		detail.findViewById(R.id.attachment_layout).performClick();
		files = Robolectric.buildActivity(AddLocFileActivity.class, shadowOf(detail).getNextStartedActivityForResult().intent).setup().get();
		ListView rows = (ListView) files.findViewById(R.id.locfiles_listview);
		waitFor(() -> rows.getChildCount() == 1);
		assertEquals("附件大小：2kb", text(rows.getChildAt(0), R.id.list_item_attachment_upload_size));
		// Only the first ten characters of createTime, its date part, appear after the label.
		assertEquals("上传时间：" + uploaded.createTime.substring(0, 10), text(rows.getChildAt(0), R.id.list_item_attachment_upload_time));
		assertTrue(openFirst(files, rows).toString().endsWith(uploaded.path));

		// the uploaded file shown in the row that showed the local one: that one's preview goes
		ImageView avatar = (ImageView) list.getChildAt(0).findViewById(R.id.list_item_attachment_upload_avatar);
		// Binds position 0 of the new adapter into the old list's row as convertView, as a scroll
		// would reuse it.
		rows.getAdapter().getView(0, list.getChildAt(0), rows);
		// The preview falls back to the ic_stub drawable instead of keeping the local thumbnail.
		assertEquals(R.drawable.ic_stub, shadowOf(avatar.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void filesOfTwoVisitsAreKeptAndDeletedOnesNotUploaded() throws Exception {
		CreateScheduleActivity create = Robolectric.buildActivity(CreateScheduleActivity.class).setup().get();
		shadowOf(create).getNextStartedActivity(); // the voice input it opens first
		((EditText) create.findViewById(R.id.time_title)).setText("搬家");
		// Each pass opens the attachment screen anew. before counts the files carried over from
		// the previous pass, so the wait counts only the newly picked one.
		for (String name : new String[] {"boxes.jpg", "keys.jpg"}) {
			create.findViewById(R.id.item4).performClick();
			Intent toFiles = shadowOf(create).getNextStartedActivityForResult().intent;
			AddLocFileActivity files = Robolectric.buildActivity(AddLocFileActivity.class, toFiles).setup().get();
			int before = files.attachmentAdapter.getCount();
			pick(files, name);
			waitFor(() -> files.attachmentAdapter.getCount() == before + 1);
			titleButton(files, false).performClick();
			shadowOf(create).receiveResult(toFiles, Activity.RESULT_OK, shadowOf(files).getResultIntent());
		}
		// Both visits' files stay on the create form.
		assertEquals(2, ((HorizontalListView) create.findViewById(R.id.horListView)).getAdapter().getCount());

		// Clearing the attachment row drops every picked file, so none is uploaded when the
		// schedule is saved.
		create.findViewById(R.id.ic_linearlayoutic_fujian).performClick();
		titleButton(create, true).performClick();
		waitFor(() -> create.isFinishing());
		assertEquals(0, store.schedules.values().iterator().next().files.size());
	}
}
