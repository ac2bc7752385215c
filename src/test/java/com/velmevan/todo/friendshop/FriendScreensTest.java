/*
 * Runs the friend screens against the test server's store, with a member already logged in by
 * FriendShopTestBase, and reaches each screen the way a user would from the profile tab of
 * MainActivity. Friends appear grouped in an expandable list with a detail popup. The phone's
 * contacts, served by the nested Contacts provider, are sorted by letter and can be invited by SMS
 * or added as friends. Groups are created, renamed and refilled, and the results are checked both
 * on screen and in the store. Views inside adapters and popups are reached through getView calls
 * and through fields read by reflection.
 */
package com.velmevan.todo.friendshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.ContactsContract;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.velmevan.todo.R;
import com.velmevan.todo.TodoTimesApplication;
import com.velmevan.todo.base.MainActivity;
import com.velmevan.todo.friend.AddFriendGroupActivity;
import com.velmevan.todo.friend.EditFriendGroupItemActivity;
import com.velmevan.todo.friend.FriendsListNewActivity;
import com.velmevan.todo.friend.ManageFriendGroupActivity;
import com.velmevan.todo.friend.SmsFirendsActivity;
import com.velmevan.todo.server.Store;
import com.velmevan.todo.widget.SideBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ContentProviderController;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Friends by group, inviting and adding phone contacts, friend groups. */
@RunWith(RobolectricTestRunner.class)
public class FriendScreensTest extends FriendShopTestBase {

    /** The friends list, as the profile tab's "我的好友" row opens it. */
    private FriendsListNewActivity openFriends() throws Exception {
        // The profile rows appear only after the settings tab is shown, so the friends row is
        // awaited before it is tapped.
        MainActivity main = open(MainActivity.class, new Intent(TodoTimesApplication.getInstance(), MainActivity.class));
        tap(main, R.id.layout_tab_settinngs);
        waitFor(() -> main.findViewById(R.id.profile_friends) != null);
        FriendsListNewActivity list = next(main, R.id.profile_friends, FriendsListNewActivity.class);
        ExpandableListView groups = (ExpandableListView) list.findViewById(R.id.elv_friend_list);
        // The groups come from the server, so the list is used only once at least one group has
        // arrived.
        waitFor(() -> groups.getExpandableListAdapter().getGroupCount() > 0);
        return list;
    }

    private static String groupTitle(ExpandableListView groups, int position) {
        // The title is read from a header view the adapter builds on demand, not from a view on
        // screen.
        return text(groups.getExpandableListAdapter().getGroupView(position, false, null, groups), R.id.list_item_friend_group_title);
    }

    @Test
    public void friendsShowByGroupAndOneFriendsDetailOpens() throws Exception {
        Store.Member zhang = friend("13800000002", "张三");
        friend("13800000003", "李四");
        // Only the first friend goes into the named group; both friends stay in the default group.
        post("member/add_friend_group", "{\"member_id\":\"" + me.id() + "\",\"friend_group_name\":\"同事\",\"friend_member_id\":[\"" + zhang.id() + "\"]}");

        FriendsListNewActivity list = openFriends();
        ExpandableListView groups = (ExpandableListView) list.findViewById(R.id.elv_friend_list);
        assertEquals(2, groups.getExpandableListAdapter().getGroupCount());
        assertEquals("我的好友", groupTitle(groups, 0));
        assertEquals("同事", groupTitle(groups, 1));
        // The default group holds both friends.
        assertEquals(2, groups.getExpandableListAdapter().getChildrenCount(0));

        // open the group "同事", tap its only friend
        groups.performItemClick(new View(list), 1, 0);
        groups.performItemClick(new View(list), 2, 0);
        // The popup is a private field of the activity, read by reflection.
        PopupWindow detail = ReflectionHelpers.getField(list, "detailPopup");
        assertTrue(detail.isShowing());
        View content = detail.getContentView();
        assertEquals("张三", text(content, R.id.detail_nickname));
        assertEquals("13800000002", text(content, R.id.detail_cellphone));
        assertEquals("同事", text(content, R.id.group_name));

        tap(content.findViewById(R.id.detail_call));
        // The call button dials the friend's number through a tel: intent.
        assertEquals("tel:13800000002", shadowOf(list).getNextStartedActivity().getDataString());
        tap(content.findViewById(R.id.button_close));
        assertFalse(detail.isShowing());
    }

    /** The device's address book as the contacts provider serves it. */
    public static class Contacts extends ContentProvider {
        /**
         * Seven rows of name and number. The numbers carry spaces and hyphens, one name repeats
         * with another number, and one name begins with a digit, so sorting, the # group,
         * duplicate labels and number cleanup are all exercised.
         */
        static final String[][] ROWS = {{"张三", "138 0000 0002"}, {"李四", "139-0000-0003"}, {"阿明", "13700000004"},
                {"Bob", "13600000005"}, {"王五", "13800000009"}, {"8号技师", "13500000006"}, {"张三", "13800000007"}};

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Every row is returned whatever the selection or order. The cursor takes the caller's
            // projection, so that projection must have exactly two columns, name then number, or
            // addRow throws.
            MatrixCursor c = new MatrixCursor(projection);
            for (String[] row : ROWS) {
                c.addRow(row);
            }
            return c;
        }

        /**
         * Only query serves data; the other operations do nothing.
         */
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void contactsSortByPinyinInviteBySmsAndAddAsFriend() throws Exception {
        // The provider is registered under the contacts authority, so the activity's contact
        // queries reach it.
        ContentProviderController.of(new Contacts()).create(ContactsContract.AUTHORITY);
        // The member registered with one contact row's phone number is the one later added as a
        // friend.
        String wang = register("13800000009", "pw1234").get("member_id").getAsString();

        SmsFirendsActivity sms = next(openFriends(), R.id.myFirend_addFirend, SmsFirendsActivity.class);
        ListView contacts = (ListView) sms.findViewById(R.id.country_lvcountry);
        // The adapter field is set only after the contacts are loaded, so the list is read once it
        // exists.
        waitFor(() -> ReflectionHelpers.getField(sms, "contactAdapter") != null);
        List<String> names = new ArrayList<String>();
        // Header views come first in the adapter, so counting starts after them.
        for (int i = contacts.getHeaderViewsCount(); i < contacts.getAdapter().getCount(); i++) {
            names.add(text(contacts.getAdapter().getView(i, null, contacts), R.id.name));
        }
        // Letters order the rows A, B, L, W, Z, and the digit-led name goes under # at the end.
        // The repeated name is labelled with its number.
        assertEquals(Arrays.asList("阿明", "Bob", "李四", "王五", "张三", "张三 13800000007", "8号技师"), names);
        // With the list's single header, adapter position 3 is the first row under L, and that row
        // shows its letter.
        assertEquals("L", text(contacts.getAdapter().getView(3, null, contacts), R.id.sort_letter));

        // touching "W" on the side bar brings 王五 (the 4th contact, after the header) to the top
        SideBar bar = (SideBar) sms.findViewById(R.id.sidrbar);
        // The bar divides its height evenly among its letters, so 22.5 over the letter count,
        // times the height, is the middle of slot 22 counting from 0. The test expects that slot
        // to be W.
        float y = (22.5f / SideBar.LETTERS.length) * bar.getHeight();
        bar.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 5, y, 0));
        assertEquals("W", text(sms, R.id.dialog));
        // A list that has not been laid out has no visible rows, so it is measured and laid out at
        // 320 by 100 to make the scrolled position readable.
        contacts.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        contacts.layout(0, 0, 320, 100);
        // The W row is the fourth contact, index 3, shifted by the header.
        assertEquals(3 + contacts.getHeaderViewsCount(), contacts.getFirstVisiblePosition());

        // 李四 gets an SMS invitation with his number
        tap(contacts.getAdapter().getView(2 + contacts.getHeaderViewsCount(), null, contacts).findViewById(R.id.invite_btn));
        Intent smsIntent = shadowOf(sms).getNextStartedActivity();
        // Spaces and hyphens are stripped from the number before it goes into the smsto: address.
        assertEquals("smsto:13900000003", smsIntent.getDataString());
        assertTrue(smsIntent.getStringExtra("sms_body").contains("邀请你加入"));

        // 王五, a member, is added as a friend from the list header
        ListView header = (ListView) sms.findViewById(R.id.sms_list_view);
        tap(header.getAdapter().getView(3, null, header).findViewById(R.id.button_add));
        // The toast follows the server's answer, so the friend list is checked only after it
        // appears.
        waitFor(() -> toast().equals("添加成功"));
        assertTrue(me.friends.contains(wang));
    }

    @Test
    public void groupIsCreatedRenamedAndItsMembersChanged() throws Exception {
        Store.Member zhang = friend("13800000002", "张三");
        Store.Member li = friend("13800000003", "李四");
        ManageFriendGroupActivity manage = next(openFriends(), R.id.myFirend_manageFirend, ManageFriendGroupActivity.class);

        AddFriendGroupActivity add = next(manage, R.id.add_group_lv, AddFriendGroupActivity.class);
        ((android.widget.EditText) add.findViewById(R.id.add_group_et)).setText("同事");
        ListView pick = (ListView) add.findViewById(R.id.add_group_friend_list);
        // Both friends are offered for the new group.
        assertEquals(2, pick.getAdapter().getCount());
        tap(pick.getAdapter().getView(0, null, pick).findViewById(R.id.item_radio_btn));
        // The title bar button saves the group, and the screen closes once the server accepts it.
        tap(titleButton(add, true));
        waitFor(add::isFinishing);
        // This test creates one group, so the first group in the store is that one.
        Store.Group group = store.groups.values().iterator().next();
        assertEquals("同事", group.name);
        // Only the ticked first friend is a member.
        assertEquals(Arrays.asList(zhang.id()), group.memberIds);

        // The manage screen is handed the add screen's result intent as it would receive it on
        // return, and this is what puts the group in its list.
        shadowOf(manage).receiveResult(new Intent(manage, AddFriendGroupActivity.class), Activity.RESULT_OK, shadowOf(add).getResultIntent());
        ListView groups = (ListView) manage.findViewById(R.id.manage_group_lv);
        assertEquals("同事", text(groups.getAdapter().getView(1, null, groups), R.id.group_name));

        // rename it and put 李四 in it too (the checklist: its members, then every friend)
        groups.performItemClick(new View(manage), 1, 1);
        EditFriendGroupItemActivity edit = next(manage, EditFriendGroupItemActivity.class);
        ((android.widget.EditText) edit.findViewById(R.id.edit_et)).setText("同事们");
        ListView members = (ListView) edit.findViewById(R.id.edit_group_lv);
        // The checklist shows the group's one member at row 0 and then both friends, so row 2 is
        // the second friend.
        assertEquals("李四", text(members.getAdapter().getView(2, null, members), R.id.item_friend_name));
        tap(members.getAdapter().getView(2, null, members).findViewById(R.id.item_radio_btn));
        tap(titleButton(edit, true));
        waitFor(edit::isFinishing);
        assertEquals("更改成功", toast());
        assertEquals("同事们", group.name);
        // The new member is appended after the existing one.
        assertEquals(Arrays.asList(zhang.id(), li.id()), group.memberIds);
    }

    @Test
    public void groupNeedsANameAndTheServerRefusesATakenOne() throws Exception {
        // A group with this name exists in the store before the screen opens.
        post("member/add_friend_group", "{\"member_id\":\"" + me.id() + "\",\"friend_group_name\":\"同事\",\"friend_member_id\":[]}");
        // opened without the groups: no friends to tick, nothing to crash on
        AddFriendGroupActivity add = open(AddFriendGroupActivity.class, new Intent(TodoTimesApplication.getInstance(), AddFriendGroupActivity.class));
        View save = titleButton(add, true);
        tap(save);
        // An empty name is refused at once with a toast, before any wait.
        assertEquals("请输入分组名字", toast());
        ((android.widget.EditText) add.findViewById(R.id.add_group_et)).setText("同事");
        tap(save);
        // The duplicate name is refused by the server, so the toast is awaited.
        waitFor(() -> toast().equals("分组名称已存在"));
        assertFalse(add.isFinishing());
        // The refused name added no group.
        assertEquals(1, store.groups.size());
    }

    static <T extends Activity> T next(Activity from, int button, Class<T> screen) {
        // Taps the button on from, then returns the screen of the given type that the tap started,
        // through the two-argument next.
        tap(from, button);
        return next(from, screen);
    }
}
