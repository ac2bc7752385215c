/*
 * Edits one friend group. It takes the whole group list and an index from the intent, then shows
 * the group's members in a horizontal preview and every friend from all groups as checkable rows.
 * Saving sends the new name together with the checked friends' ids. The request goes through
 * GroupSaveCallback.
 */
package com.velmevan.todo.friend;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.WindowManager;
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
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EditFriendGroupItemActivity extends BaseActivity {
    private FriendApi apiClient;
    private FriendGroup currentGroup = null;
    private FriendGroupList friendGroupList = null;
    /**
     * Index of the edited group within friendGroupList. It must be a valid index: a missing
     * "current_position" extra yields -1, and the lookup in loadArguments then throws.
     */
    private int currentPosition;

    @BindView(id = R.id.edit_et)
    private EditText editName;

    @BindView(id = R.id.edit_group_rv)
    private RecyclerView recycleView;

    @BindView(id = R.id.edit_group_lv)
    private ListView listView;


    /**
     * Shows the edited group's own member list, the same Friend objects that collectFriends marks
     * as checked.
     */
    FriendAdapter previewAdapter;
    private FriendCheckAdapter friendAdapter;

    /**
     * Every friend shown in the check list: the edited group's members first, then the members of
     * the other groups in list order.
     */
    List<Friend> allFriends = null;

    private void loadArguments() {
        friendGroupList = (FriendGroupList) getIntent().getSerializableExtra("friend_group");
        currentPosition = getIntent().getIntExtra("current_position", -1);
        currentGroup = friendGroupList.getJson_list().get(currentPosition);
    }

    private void initTitleBar() {
        TopBar titleBar = getTopBar();
        titleBar.setTitle("编辑好友分组");
        ImageView imageButton = titleBar.createLeftButton();
        int padding = 5;
        imageButton.setPadding(padding, padding, padding, padding);
        imageButton.setImageResource(R.drawable.finish);
        imageButton.setOnClickListener(new SaveClickListener(this));
        titleBar.setRightView(imageButton);
    }

    private void initViews() {
        collectFriends();
        editName.setText(currentGroup.getFriend_group_name());
        // Puts the cursor after the existing name, so typing appends to it.
        editName.setSelection(currentGroup.getFriend_group_name().length());
        // Keeps the keyboard closed when the screen opens, even though the name field is filled.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        LinearLayoutManager layoutManage = new LinearLayoutManager(
                this);
        layoutManage.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycleView.setLayoutManager(layoutManage);
        previewAdapter = new FriendAdapter(this, currentGroup.getList());
        recycleView.setAdapter(previewAdapter);


        friendAdapter = new FriendCheckAdapter(this);
        // The listener is set before the list, so every later check change reaches it.
        friendAdapter.setCheckListener(new GroupItemCheckListener(this));
        listView.setAdapter(friendAdapter);
        friendAdapter.setFriends(allFriends);
    }

    private void collectFriends() {
        allFriends = new ArrayList<>();
        // Each member of the edited group is marked checked, so saving without changes keeps the
        // same membership.
        for (Friend friend : currentGroup.getList()) {
            friend.setChecked(true);
            allFriends.add(friend);
        }

        // Example: with groups A (2 friends), B (3) and C (1) and currentPosition 1, the list
        // holds B's 3 checked friends, then A's 2, then C's 1, six rows in all. Friends from the
        // other groups keep their own checked flag.
        for (int i = 0; i < friendGroupList.getJson_list().size(); i++) {
            if (i != currentPosition) {
                allFriends.addAll(friendGroupList.getJson_list().get(i).getList());
            }
        }
    }

    /**
     * Builds the same request as adding a group, plus friend_group_id naming the group being
     * edited.
     */
    final void submitGroup() {
        if (apiClient == null) {
            apiClient = new FriendApi(this);
        }

        String name = editName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            showToast("请输入分组名字");
            return;
        }

        JSONObject jsonObject = new JSONObject();
        // the request is sent with the current member id
        String memberId = String.valueOf(TodoTimesApplication.getInstance().getCurrentUser().getMember_id());
        try {
            jsonObject.put("friend_group_id", currentGroup.getFriend_group_id());
            jsonObject.put("member_id", memberId);
            jsonObject.put("friend_group_name", name);
            JSONArray jsonArray = new JSONArray();
            // Membership is taken from every row. Ticking a friend from another group sends that
            // friend's id too, and unticking a current member leaves it out.
            for (Friend friend : friendAdapter.getFriends()) {
                if (friend.isChecked()) {
                    jsonArray.put(friend.getFriend_member_id());
                }
            }
            jsonObject.put("friend_member_id", jsonArray);
        } catch (JSONException e) {
            // A failed put is only logged, and the request is still sent.
            e.printStackTrace();
        }
        apiClient.updateFriendGroup(jsonObject, new GroupSaveCallback(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_friend_group_item);
        // loadArguments must run first, because the title bar button and initViews both read
        // currentGroup and friendGroupList.
        loadArguments();
        initTitleBar();
        initViews();
    }
}
