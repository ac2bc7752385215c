package com.velmevan.todo.schedule;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.velmevan.todo.R;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** J22: files added on the attachment screen, one removed there, the rest uploaded to the schedule. */
@RunWith(RobolectricTestRunner.class)
public class AttachmentsTest extends ScheduleTestBase {

	private static void pick(AddLocFileActivity screen, String name) throws Exception {
		File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
		try (FileOutputStream out = new FileOutputStream(file)) {
			out.write(new byte[] {1, 2, 3, 4});
		}
		titleButton(screen, true).performClick();
		Intent chooser = shadowOf(screen).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_GET_CONTENT, chooser.getAction());
		shadowOf(screen).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
	}

	@Test
	public void addsRemovesAndUploadsFiles() throws Exception {
		String id = seedSchedule("看房", "");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScheduleDetailActivity.class)
				.putExtra("param_schedule_id", id);
		ScheduleDetailActivity detail = Robolectric.buildActivity(ScheduleDetailActivity.class, intent).setup().get();
		TextView title = (TextView) detail.findViewById(R.id.schedule_title);
		waitFor(() -> "看房".equals(title.getText().toString()));

		detail.findViewById(R.id.attachment_layout).performClick();
		Intent toFiles = shadowOf(detail).getNextStartedActivityForResult().intent;
		AddLocFileActivity files = Robolectric.buildActivity(AddLocFileActivity.class, toFiles).setup().get();
		ListView list = (ListView) files.findViewById(R.id.locfiles_listview);
		pick(files, "floor_plan.jpg");
		waitFor(() -> list.getAdapter().getCount() == 1);

		// long press → confirm removes it from the screen
		shadowOf(list).populateItems();
		list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, 0);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, list.getAdapter().getCount());

		pick(files, "contract.jpg");
		waitFor(() -> list.getAdapter().getCount() == 1);
		titleButton(files, false).performClick();
		shadowOf(detail).receiveResult(toFiles, Activity.RESULT_OK, shadowOf(files).getResultIntent());
		waitFor(() -> schedule(id).files.size() == 1);
		assertEquals(1, schedule(id).files.size());
	}
}
