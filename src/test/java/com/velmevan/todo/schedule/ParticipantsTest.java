/*
 * Tests participants on three screens. SchduleFirendsActivity lists a seeded schedule's
 * participants in one expandable group, with add and delete offered in a popup.
 * AddScheduleFriendsActivity picks friends with row checkboxes. CreateScheduleActivity drops its
 * picked participants when that row is cleared. The row-reuse cases bind an existing row again
 * through getChildView, as a scrolling list does, and check that checkbox state follows the
 * friend, not the view.
 */
package com.velmevan.todo.schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import com.velmevan.todo.R;
import com.velmevan.todo.bean.Friend;
import com.velmevan.todo.server.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Two friends invited to a schedule from its participant list, listed, one removed again. */
@RunWith(RobolectricTestRunner.class)
public class ParticipantsTest extends ScheduleTestBase {

	/**
	 * Returns the children of group 0, or 0 while the adapter has no group yet.
	 */
	private static int shown(ExpandableListView list) {
		return list.getExpandableListAdapter().getGroupCount() == 0 ? 0
				: list.getExpandableListAdapter().getChildrenCount(0);
	}

	@Test
	public void invitesListsAndRemovesParticipants() throws Exception {
		String id = seedSchedule("读书会", "");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SchduleFirendsActivity.class)
				.putExtra("param_schedule_id", id);
		SchduleFirendsActivity list = Robolectric.buildActivity(SchduleFirendsActivity.class, intent).setup().get();
		ExpandableListView participants = (ExpandableListView) list.findViewById(R.id.friendListView);
		// The group exists once the participants have loaded; its children are read only after
		// that.
		waitFor(() -> participants.getExpandableListAdapter().getGroupCount() == 1);
		assertEquals(0, shown(participants));

		// options → add: pick both friends on the add screen
		titleButton(list, true).performClick();
		// The add option starts AddScheduleFriendsActivity for a result.
		popupView(R.id.btn_add_participant).performClick();
		Intent toAdd = shadowOf(list).getNextStartedActivityForResult().intent;
		AddScheduleFriendsActivity add = Robolectric.buildActivity(AddScheduleFriendsActivity.class, toAdd).setup().get();
		ExpandableListView friends = (ExpandableListView) add.findViewById(R.id.schedule_addfan_lv);
		waitFor(() -> friends.getExpandableListAdapter().getGroupCount() > 0);
		// Creates the child views so their checkboxes can be reached.
		shadowOf(friends).populateItems();
		for (int i = 0; i < friends.getChildCount(); i++) {
			CheckBox check = (CheckBox) friends.getChildAt(i).findViewById(R.id.friend_child_check);
			// Group rows have no checkbox, so only friend rows are ticked.
			if (check != null) {
				check.performClick();
			}
		}
		titleButton(add, true).performClick();
		shadowOf(list).receiveResult(toAdd, Activity.RESULT_OK, shadowOf(add).getResultIntent());
		// The list reloads after the add screen's result, showing both new participants.
		waitFor(() -> shown(participants) == 2);
		Store.Schedule s = schedule(id);
		assertEquals(2, s.participants.size());

		// options → delete: tick the first one and delete it
		titleButton(list, true).performClick();
		popupView(R.id.btn_delete_participant).performClick();
		// In delete mode the rows carry checkboxes, created here for access.
		shadowOf(participants).populateItems();
		((CheckBox) participants.getChildAt(1).findViewById(R.id.checkbox)).performClick();
		// its row reused for the other participant (a scroll) leaves the tick on the first one
		participants.getExpandableListAdapter().getChildView(0, 1, false, participants.getChildAt(1), participants);
		// Only the participant whose tick stayed with its own data is deleted.
		list.findViewById(R.id.tv_delete).performClick();
		waitFor(() -> shown(participants) == 1);
		// The server keeps the other participant.
		assertEquals(1, s.participants.size());
	}

	@Test
	public void addScreenRowReusedForAnotherFriendShowsThatFriend() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddScheduleFriendsActivity.class)
				.putExtra("param_schedule_id", seedSchedule("读书会", "\"9002\""));
		AddScheduleFriendsActivity add = Robolectric.buildActivity(AddScheduleFriendsActivity.class, intent).setup().get();
		ExpandableListView friends = (ExpandableListView) add.findViewById(R.id.schedule_addfan_lv);
		waitFor(() -> friends.getExpandableListAdapter().getGroupCount() > 0);
		ExpandableListAdapter adapter = friends.getExpandableListAdapter();
		// Whichever child has is_request "1" is the friend already taking part. If child 0 has it,
		// taking is 0 and 1 - taking is the other friend, 1.
		int taking = "1".equals(((Friend) adapter.getChild(0, 0)).getIs_request()) ? 0 : 1; // 李安 takes part
		// A null convertView makes the adapter inflate a new row.
		View row = adapter.getChildView(0, taking, false, null, friends);
		CheckBox check = (CheckBox) row.findViewById(R.id.friend_child_check);
		// A friend who already takes part cannot be ticked.
		assertFalse(check.isEnabled());

		// the row shows 赵博, picked, then 李安 again, then 赵博 again
		adapter.getChildView(0, 1 - taking, false, row, friends);
		// Rebinding to the other friend enables the checkbox again.
		assertTrue(check.isEnabled());
		check.performClick();
		adapter.getChildView(0, taking, false, row, friends);
		// The tick belongs to the other friend, so it clears when the row shows the participant.
		assertFalse(check.isChecked());
		adapter.getChildView(0, 1 - taking, false, row, friends);
		// Back on the picked friend, the tick is restored.
		assertTrue(check.isChecked());
	}

	@Test
	public void participantsClearedOnTheCreateScreenAreNotInvited() throws Exception {
		CreateScheduleActivity create = Robolectric.buildActivity(CreateScheduleActivity.class).setup().get();
		shadowOf(create).getNextStartedActivity(); // the voice input it opens first
		((EditText) create.findViewById(R.id.time_title)).setText("聚餐");
		// This row opens the friend picking that pickFriend completes.
		create.findViewById(R.id.item3).performClick();
		pickFriend(create);
		assertEquals("1人", text(create, R.id.canyuzhe_text));

		// Clearing the participant row empties the list, so the saved schedule invites nobody.
		create.findViewById(R.id.ic_ic_canyuzhe).performClick();
		titleButton(create, true).performClick();
		waitFor(() -> create.isFinishing());
		assertEquals(0, store.schedules.values().iterator().next().participants.size());
	}
}
