/*
 * Lists the member's friend groups for management. It uses the list passed in "friend_group_list",
 * or, when none was passed, sends a fetch request and starts with an empty adapter. The add row
 * opens AddFriendGroupActivity for a result, and the returned group is appended without a new
 * fetch. Item taps go to ManageGroupItemClickListener.
 */
package com.velmevan.todo.friend;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.common.lib.bind.BindView;
import com.velmevan.todo.R;
import com.velmevan.todo.TodoTimesApplication;
import com.velmevan.todo.base.BaseActivity;
import com.velmevan.todo.bean.FriendGroup;
import com.velmevan.todo.bean.FriendGroupList;
import com.velmevan.todo.net.FriendApi;

public class ManageFriendGroupActivity extends BaseActivity implements
        View.OnClickListener {
    private FriendApi apiClient;
    /**
     * Null when the caller passed no list, which sends initList down the fetch path.
     */
    FriendGroupList friendGroupList = null;

    ManageGroupAdapter groupAdapter;

    @BindView(id = R.id.manage_group_lv)
    private ListView groupListView;

    @BindView(id = R.id.add_group_lv, click = true)
    private View addFriendGroup;

    private void initList() {
        if (friendGroupList == null) {
            groupAdapter = new ManageGroupAdapter(this);
            // The adapter starts empty; loadGroups sends the request with a GroupListLoadCallback
            // for the reply.
            loadGroups();
        } else {
            groupAdapter = new ManageGroupAdapter(this,
                    friendGroupList.getJson_list());
        }

        groupListView.setAdapter(groupAdapter);
        groupListView.setOnItemClickListener(new ManageGroupItemClickListener(
                this));
    }

    private void loadGroups() {
        if (this.apiClient == null) {
            this.apiClient = new FriendApi(this);
        }
        // the request is sent with the current member id
        String memberId = String.valueOf(TodoTimesApplication.getInstance().getCurrentUser().getMember_id());
        this.apiClient.getFriends(memberId, new GroupListLoadCallback(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, such as the user backing out, change nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 4097 matches the request code used in onClick. The group comes from the extra
                // that AddGroupCallback puts into the result.
                case 4097:
                    FriendGroup group = (FriendGroup) data.getSerializableExtra("finish_add_friend_group_result");
                    groupAdapter.addGroup(group);
                    break;

                // 4098 refetches the whole list from the server instead of patching it.
                case 4098:
                    loadGroups();
                    break;
            }

        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.add_group_lv:
                startActivityForResult(new Intent(this,
                        AddFriendGroupActivity.class).putExtra(
                        "friend_group_list", friendGroupList),
                        4097);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_friend_group);
        friendGroupList = (FriendGroupList) getIntent().getSerializableExtra(
                "friend_group_list");
        getTopBar().setTitle("管理好友分组");
        initList();
    }


}
