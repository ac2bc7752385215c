package com.velmevan.todo.schedule;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ExpandableListView;

import com.velmevan.todo.AppTestBase;
import com.velmevan.todo.R;
import com.velmevan.todo.server.Store;

import java.time.Duration;

import org.junit.Before;
import org.robolectric.Robolectric;

/** The schedule tests' data: me (9001) logged in, friends 9002 and 9003; and the picker wheels' taps. */
abstract class ScheduleTestBase extends AppTestBase {

	@Before
	public void logInWithFriends() throws Exception {
		// The friendship is recorded on both sides: each friend lists 9001, and 9001 lists each
		// friend.
		Store.Member me = logInAs("9001", "王小明");
		member("9002", "李安").friends.add("9001");
		member("9003", "赵博").friends.add("9001");
		me.friends.add("9002");
		me.friends.add("9003");
	}

	/** A one-off schedule of mine, 9:00-10:00 on 2030-05-06, with the given participants; its id. */
	String seedSchedule(String title, String participants) {
		// Title and participants go into the JSON as they are, so a quote in either breaks it.
		// Participants is the inside of the array, so "" seeds a schedule with no participants.
		return addSchedule("{\"member_id\":\"9001\",\"title\":\"" + title + "\",\"category_id\":\"1\","
				+ "\"start_time\":\"2030-05-06 09:00:00\",\"end_time\":\"2030-05-06 10:00:00\",\"content\":\"带上资料\","
				+ "\"is_open\":\"1\",\"calendar_ring\":[{\"ring_type\":\"1\",\"diy_ring_type_value\":\"\"}],"
				+ "\"calendar_request\":[" + participants + "]}");
	}

	/** On the add-participant screen that from opened: ticks the first friend not taking part yet and hands it back. */
	static void pickFriend(Activity from) throws Exception {
		Intent toAdd = shadowOf(from).getNextStartedActivityForResult().intent;
		AddScheduleFriendsActivity add = Robolectric.buildActivity(AddScheduleFriendsActivity.class, toAdd).setup().get();
		ExpandableListView friends = (ExpandableListView) add.findViewById(R.id.schedule_addfan_lv);
		// The friend list loads in the background. Its groups must be there before rows can be
		// laid out and read.
		waitFor(() -> friends.getExpandableListAdapter().getGroupCount() > 0);
		shadowOf(friends).populateItems();
		// Row 0 is the group header and rows 1 and 2 are its first two friends. A friend already
		// taking part has a disabled box, so the next one is ticked instead.
		CheckBox check = (CheckBox) friends.getChildAt(1).findViewById(R.id.friend_child_check);
		if (!check.isEnabled()) {
			check = (CheckBox) friends.getChildAt(2).findViewById(R.id.friend_child_check);
		}
		check.performClick();
		titleButton(add, true).performClick();
		// The picked friends reach the opening screen only through this hand-delivered result.
		shadowOf(from).receiveResult(toAdd, Activity.RESULT_OK, shadowOf(add).getResultIntent());
	}

	Store.Schedule schedule(String id) {
		return store.schedules.get(id);
	}

	/** Taps a picker wheel the given number of rows below (or above) its middle row. */
	static void tapWheel(View wheel, int rows) {
		// Runs pending layout first so the wheel has its real height.
		shadowOf(Looper.getMainLooper()).idle();
		// A wheel shows seven rows, the middle one at half its height. Example: a 700 px wheel and
		// rows = 1 give y = 350 + 100 = 450.
		float y = wheel.getHeight() / 2f + rows * wheel.getHeight() / 7f;
		long t = SystemClock.uptimeMillis();
		wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
		wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, y, 0));
		// Gives the wheel time to scroll to the tapped row and report it.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
	}
}
