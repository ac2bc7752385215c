/*
 * Lets the user create a friend group. The screen starts from the group list passed in the
 * "friend_group_list" extra and shows the friends of the first group whose state is "1" as
 * checkable rows. The title bar button sends the typed name plus the ids of the checked friends to
 * the server. onCreate must run initListView before showGroupFriends, because showGroupFriends
 * replaces the adapter's list. The reply goes to AddGroupCallback, which hands the new group back
 * to the caller and closes the screen.
 */
package com.velmevan.todo.friend;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.common.lib.bind.BindView;
import com.common.lib.ui.TopBar;
import com.velmevan.todo.R;
import com.velmevan.todo.TodoTimesApplication;
import com.velmevan.todo.base.BaseActivity;
import com.velmevan.todo.bean.Friend;
import com.velmevan.todo.bean.FriendGroup;
import com.velmevan.todo.bean.FriendGroupList;
import com.velmevan.todo.net.FriendApi;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddFriendGroupActivity extends BaseActivity {
    private FriendApi apiClient;
    /**
     * Null when the caller sends no "friend_group_list" extra. ManageFriendGroupActivity passes
     * its own list, which may itself be null.
     */
    private FriendGroupList friendGroupList = null;
    /**
     * Set by showGroupFriends to the first matching group; stays null when no group matches.
     */
    private FriendGroup selectedGroup = null;

    @BindView(id = R.id.add_group_et)
    private EditText addGroupEt;

    @BindView(id = R.id.add_group_friend_list)
    private ListView friendListView;

    /**
     * Holds the rows whose checked flags submitGroup reads when it builds the request.
     */
    private FriendCheckAdapter friendAdapter;

    private void initTitleBar() {
        TopBar titleBar = getTopBar();
        titleBar.setTitle("添加好友分组");
        ImageView imageButton = titleBar.createLeftButton();
        int padding = 5;
        imageButton.setPadding(padding, padding, padding, padding);
        imageButton.setImageResource(R.drawable.finish);
        // The finish icon is placed as the bar's right view; tapping it calls submitGroup.
        imageButton.setOnClickListener(new AddGroupClickListener(this));
        titleBar.setRightView(imageButton);
    }


    private void initListView() {
        friendAdapter = new FriendCheckAdapter(this);
        // Starts with an empty list, so submitGroup can walk getFriends without a null check when
        // no group is shown.
        friendAdapter.setFriends(new ArrayList<Friend>());
        friendListView.setAdapter(friendAdapter);
    }

    /**
     * Picks the first group whose group_state is "1" and shows its friends. If no group matches,
     * or the extra was missing, the list stays empty.
     */
    private void showGroupFriends() {
        if (friendGroupList == null) {
            return;
        }

        for (FriendGroup group : friendGroupList.getJson_list()) {
            if ("1".equals(group.getGroup_state())) {
                selectedGroup = group;
                break;
            }
        }

        if (selectedGroup != null) {
            // The adapter now holds the group's own list, so ticking a row changes the checked
            // flag on that group's Friend objects.
            friendAdapter.setFriends(selectedGroup.getList());
        }
    }

    final void submitGroup() {
        // The API client is created on the first submit and reused after that.
        if (apiClient == null) {
            apiClient = new FriendApi(this);
        }

        String name = addGroupEt.getText().toString().trim();
        // Stops before any request when the trimmed name is empty, for example a name made only of
        // spaces.
        if (TextUtils.isEmpty(name)) {
            showToast("请输入分组名字");
            return;
        }

        JSONObject jsonObject = new JSONObject();
        // the request is sent with the current member id
        String memberId = String.valueOf(TodoTimesApplication.getInstance().getCurrentUser().getMember_id());
        try {
            jsonObject.put("friend_group_name", name);
            jsonObject.put("member_id", memberId);
            // Only checked rows are added. With three rows where the first and third are ticked,
            // the array holds two friend member ids; with none ticked, the group is sent with an
            // empty array.
            JSONArray jsonArray = new JSONArray();
            for (Friend friend : friendAdapter.getFriends()) {
                if (friend.isChecked()) {
                    jsonArray.put(friend.getFriend_member_id());
                }
            }
            jsonObject.put("friend_member_id", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        apiClient.addFriendGroup(jsonObject, new AddGroupCallback(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_friend_group);
        friendGroupList = (FriendGroupList) getIntent().getSerializableExtra("friend_group_list");
        initTitleBar();
        initListView();
        showGroupFriends();
    }
}
