/*
 * Builds ManageFriendGroupActivity from an intent carrying a one-entry FriendGroupList and checks
 * that the screen's wiring took hold. The list view got an adapter with that entry, and the
 * TopBar's centre shows the screen title. A click on the add row starts AddFriendGroupActivity for
 * a result, and the TopBar's left view closes the screen. Robolectric's setup runs create, start
 * and resume, so all of this is in place when get returns.
 */
package com.velmevan.todo.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.velmevan.todo.R;
import com.velmevan.todo.bean.FriendGroup;
import com.velmevan.todo.bean.FriendGroupList;
import com.velmevan.todo.friend.AddFriendGroupActivity;
import com.velmevan.todo.friend.ManageFriendGroupActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;

/** A screen of the app: its layout bound by setContentView, a bound view's click, its TopBar title and back button. */
@RunWith(RobolectricTestRunner.class)
public class BindingActivityTest {

    @Test
    public void boundViewsShowAndClickUnderTheTopBarTitle() {
        FriendGroup group = new FriendGroup();
        group.setFriend_group_name("同事");
        FriendGroupList groups = new FriendGroupList();
        groups.setJson_list(new ArrayList<FriendGroup>());
        groups.getJson_list().add(group);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ManageFriendGroupActivity.class)
                .putExtra("friend_group_list", groups);
        ManageFriendGroupActivity activity = Robolectric.buildActivity(ManageFriendGroupActivity.class, intent).setup().get();

        // the @BindView list got the groups
        ListView list = (ListView) activity.findViewById(R.id.manage_group_lv);
        assertEquals(1, list.getAdapter().getCount());

        // The title is the first child of the decor view's topbar_center group, so it is looked up
        // from the window rather than the content view.
        ViewGroup center = (ViewGroup) activity.getWindow().getDecorView().findViewById(R.id.topbar_center);
        assertEquals("管理好友分组", ((TextView) center.getChildAt(0)).getText().toString());

        // click = true: the view's click reaches the activity's onClick
        activity.findViewById(R.id.add_group_lv).performClick();
        ShadowActivity.IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(AddFriendGroupActivity.class.getName(), next.intent.getComponent().getClassName());
        // The add screen must be started for a result under exactly this request code.
        assertEquals(4097, next.requestCode);

        activity.getTopBar().getLeftView().performClick();
        assertTrue(activity.isFinishing());
    }
}
