/*
 * Shows the participants of one schedule in an expandable list and lets the user invite friends or
 * remove participants through CalendarApi. onCreate builds the title bar, binds the list adapter,
 * reads the schedule id from the intent and then loads the participants. Invited friends come back
 * through onActivityResult as a FriendGroup. Deletions collect the checked entries from the
 * adapter. Each request's result goes to a callback class that is given this activity. The options
 * button opens a bottom popup while the window is dimmed.
 */
package com.velmevan.todo.schedule;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.lib.bind.BindView;
import com.common.lib.ui.TopBar;
import com.common.lib.widget.CustomPopup;
import com.velmevan.todo.R;
import com.velmevan.todo.TodoTimesApplication;
import com.velmevan.todo.adapter.FriendListAdapter;
import com.velmevan.todo.base.BaseActivity;
import com.velmevan.todo.bean.Friend;
import com.velmevan.todo.bean.FriendGroup;
import com.velmevan.todo.bean.FriendGroupList;
import com.velmevan.todo.net.CalendarApi;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SchduleFirendsActivity extends BaseActivity
        implements View.OnClickListener {
    FriendListAdapter adapter;
    FriendGroupList friendGroups;
    CustomPopup popupWindow;
    Context context;

    // 要添加的参与用户列表
    private FriendGroup addedGroup;

    @BindView(id = R.id.friendDeleteLayout)
    View deleteLayout;
    @BindView(id = R.id.cb_select_all)
    private CheckBox deleteAllCB;
    @BindView(id = R.id.tv_delete, click = true)
    private TextView deleteTv;
    @BindView(id = R.id.friendListView)
    ExpandableListView ellist;

    // 服务器接口
    private CalendarApi apiClient;

    /**
     * Empty until initViews copies the "param_schedule_id" intent extra. loadFriends and
     * addFriendsToSchedule send it as calendar_id, so both must run after initViews.
     */
    private String scheduleId = "";

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Only this request code is handled, and only with RESULT_OK. The FriendGroup
                // returned under "param_add_friends" becomes addedGroup, which
                // addFriendsToSchedule reads at once.
                case 4097:// 添加好友
                    // 调用添加好友接口
                    addedGroup = (FriendGroup) data.getSerializableExtra("param_add_friends");
                    addFriendsToSchedule();
                    break;
                default:
                    break;
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.activity_schedule_friends);
        initTitleBar();
        // initViews must come before loadFriends because it creates apiClient and sets scheduleId,
        // and loadFriends uses both.
        initViews();
        loadFriends();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Hides the options popup if it is still showing when the activity returns to the
        // foreground.
        if(popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_delete: // 删除参与人
                deleteSelectedFriends();
                break;
            default:
                break;
        }
    }


    /**
     * 加载参与人列表
     */
    final void loadFriends() {
        JSONObject parObj = new JSONObject();
        // On a JSONException the stack trace is printed and the request is still sent with
        // whatever fields were added before the failure.
        try {
            parObj.put("member_id", TodoTimesApplication.getInstance().getCurrentUser().getMember_id());
            parObj.put("calendar_id", scheduleId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The result is handled by FriendGroupCallback, which is given this activity.
        apiClient.getAllCalendarRequest(parObj, new FriendGroupCallback(this));
    }

    /**
     * 初始化标题
     */
    private void initTitleBar() {
        TopBar topBar = getTopBar();
        topBar.setTitle("参与者列表");
        // The same 5-pixel padding is applied to all four sides of the options icon.
        int p = 5;
        // Both buttons come from createLeftButton, and this first one is placed on the right as
        // the options button.
        ImageView right = topBar.createLeftButton();
        right.setPadding(p, p, p, p);
        right.setImageResource(R.drawable.icon_options);
        right.setOnClickListener(new FriendsActionClickListener(this));
        topBar.setRightView(right);

        ImageView left = topBar.createLeftButton();
        left.setImageResource(R.drawable.btn_finish);
        left.setOnClickListener(new FriendsFinishClickListener(this));
        topBar.setLeftView(left);
    }

    /**
     * 初始化UI
     */
    private void initViews() {
        apiClient = new CalendarApi(this);
        scheduleId = getIntent().getStringExtra("param_schedule_id");
        adapter = new FriendListAdapter(this);
        ellist.setAdapter(adapter);
        ellist.setDivider(null);
        ellist.setOnChildClickListener(new FriendsChildClickListener(this));

        // The delete bar starts hidden, and deleteSelectedFriends hides it again after use.
        deleteLayout.setVisibility(View.GONE);
        deleteAllCB.setOnCheckedChangeListener(new FriendsCheckChangeListener(this));
        initPopupWindow();
    }

    /**
     * 初始化提示框
     */
    private void initPopupWindow() {
        // Created once here and reused by every showMemberPopup call. The dismiss listener is
        // attached right after creation.
        popupWindow =new FriendsEditPopup(this, this, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOnDismissListener(new FriendsPopupDismissListener(this));
    }

    /**
     * 添加好友到参与者
     */
    private void addFriendsToSchedule() {
        JSONObject obj = new JSONObject();
        JSONArray friends = new JSONArray();

        try {
            obj.put("member_id", TodoTimesApplication.getInstance().getCurrentUser().getMember_id());
            obj.put("calendar_id", scheduleId);

            // Each added friend contributes its friend_member_id, so two friends give a JSON array
            // of two ids under "friend_member_id".
            for (Friend c : addedGroup.getList()) {
                friends.put(c.getFriend_member_id());
            }
            obj.put("friend_member_id", friends);
        } catch(JSONException e) {
            e.printStackTrace();
        }
        apiClient.addCalendarRequest(obj, new FriendsInviteCallback(this));
    }

    /**
     * 删除选择的好友
     */
    private void deleteSelectedFriends() {
        // Edit mode ends and the delete bar is hidden before the request is sent, whatever its
        // outcome.
        adapter.setEditMode(false);
        deleteLayout.setVisibility(View.GONE);
        JSONObject obj = new JSONObject();
        JSONArray requests = new JSONArray();
        // 遍历所有组的条目，查找选中的要删除的条目
        for(FriendGroup g : adapter.getGroups()) {
            for(Friend c : g.getList()) {
                if(c.isChecked()) {
                    requests.put(c.getCalendar_request_id());
                }
            }
        }
        try {
            obj.put("calendar_request_id", requests);
        } catch(JSONException e){
            e.printStackTrace();
        }
        apiClient.deleteCalendarRequest(obj, new FriendsRemoveCallback(this));
    }

    /**
     * 显示参与人操作弹窗
     */
    final void showMemberPopup() {
        // Dims the window to 0.4 alpha, then shows the popup at the bottom of the root view,
        // offset 10 pixels on the y axis.
        setBackgroundAlpha(0.4f);
        popupWindow.getPopupWindow().showAtLocation(getContentRootView(), Gravity.BOTTOM, 0, 10);    //设置layout在PopupWindow中显示的位置
    }

    /**
     * 设置添加屏幕的背景透明度
     * @param bgAlpha
     */
    public void setBackgroundAlpha(float bgAlpha)
    {
        // Changes the alpha in the window's own attributes. setAttributes must be called again for
        // the change to take effect.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }
}
