/*
 * Main friends screen. It asks the server for the member's friend groups, shows them in an
 * expandable list, and opens a popup with one friend's details when a child row is tapped. Its
 * buttons open the add-friend and manage-groups screens. onCreate creates the API client before
 * loadFriendGroups, which uses it without a null check. A broadcast receiver registered in
 * initAdapter and removed in onDestroy listens for the action AddGroupCallback sends after a group
 * is created.
 */
package com.velmevan.todo.friend;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.common.lib.bind.BindView;
import com.common.lib.image.ImageLoader;
import com.common.lib.ui.TopBar;
import com.velmevan.todo.R;
import com.velmevan.todo.TodoTimesApplication;
import com.velmevan.todo.adapter.FriendGroupAdapter;
import com.velmevan.todo.base.BaseActivity;
import com.velmevan.todo.bean.Friend;
import com.velmevan.todo.bean.FriendGroupList;
import com.velmevan.todo.net.FriendApi;

public class FriendsListNewActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Adapter behind the expandable list; created empty in initAdapter.
     */
    FriendGroupAdapter groupAdapter;
    /**
     * Not assigned by any method of this class. Until it is set, the detail popup is not filled
     * and the manage screen is opened without a list.
     */
    FriendGroupList friendGroupList;
    /**
     * Built once by initPopup and reused for every friend shown.
     */
    private PopupWindow detailPopup;
    private ImageView headerImage;

    private TextView emailText;
    private TextView cellphoneText;
    private TextView wechatText;
    private TextView realNameText;
    private TextView memberNameText;
    private TextView nicknameText;
    private TextView groupNameText;
    private TextView closeButton;


    @BindView(id = R.id.myFirend_addFirend, click = true)
    private View addFriend;

    @BindView(id = R.id.myFirend_manageFirend, click = true)
    private View manageFriends;

    @BindView(id = R.id.elv_friend_list)
    private ExpandableListView exlist;

    private FriendApi apiClient;

    private void initAdapter() {
        groupAdapter = new FriendGroupAdapter(this);
        exlist.setAdapter(groupAdapter);
        exlist.setOnChildClickListener(new ChildClickListener(this));
        // The popup is built here, so its views exist before any child tap can call showDetail.
        initPopup();
        registerReceivers("broadcast_add_friend_group_finish");
    }

    public String tag = FriendsListNewActivity.class.getSimpleName();

    void showDetail(int grouPosition, int childPosition) {
        // fillDetail may leave the fields unchanged when data is missing; the popup opens either
        // way.
        fillDetail(grouPosition, childPosition);
        if (detailPopup != null) {
            detailPopup.showAtLocation(getContentRootView(), Gravity.CENTER, 0, 0);
        }
    }

    private RefreshReceiver refreshReceiver;

    /**
     * Each argument becomes an action on one shared filter. The receiver is unregistered in
     * onDestroy.
     */
    private void registerReceivers(String... receiverNames) {
        IntentFilter intentFilter = new IntentFilter();
        for (String receiverName : receiverNames) {
            intentFilter.addAction(receiverName);
        }
        refreshReceiver = new RefreshReceiver(this);
        registerReceiver(refreshReceiver, intentFilter);

    }

    /**
     * 初始化popupWindow
     */
    private void initPopup() {
        View view = LayoutInflater.from(this).inflate(
                R.layout.pop_friend_info, null, false);
        emailText = (TextView) view.findViewById(R.id.detail_email);
        cellphoneText = (TextView) view.findViewById(R.id.detail_cellphone);
        wechatText = (TextView) view.findViewById(R.id.detail_wechat);
        realNameText = (TextView) view.findViewById(R.id.real_name);
        memberNameText = (TextView) view.findViewById(R.id.detail_member_name);
        nicknameText = (TextView) view.findViewById(R.id.detail_nickname);
        groupNameText = (TextView) view.findViewById(R.id.group_name);
        headerImage = (ImageView) view.findViewById(R.id.friend_detail_header);
        closeButton = (TextView) view.findViewById(R.id.button_close);

        view.findViewById(R.id.detail_call).setOnClickListener(this);
        view.findViewById(R.id.popup_detail_blank_view).setOnClickListener(this);
        closeButton.setOnClickListener(this);
        // Full-screen popup: the layout's blank view covers the area around the card, and tapping
        // it dismisses the popup through onClick.
        detailPopup = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // Focusable, so it takes key and touch input ahead of the activity while it is open; the
        // background is a transparent ColorDrawable.
        detailPopup.setFocusable(true);
        detailPopup.setTouchable(true);
        detailPopup.setBackgroundDrawable(new ColorDrawable());
    }

    /**
     * 展示详细信息
     *
     */
    private void fillDetail(int grouPosition, int childPosition) {
        // Returns early when the list is missing or when a group entry or its member list is null.
        // The positions come from the expandable list and must be in range.
        if (friendGroupList == null ||
                friendGroupList.getJson_list().get(grouPosition) == null ||
                friendGroupList.getJson_list().get(grouPosition).getList() == null) {
            return;
        }
        Friend friend = friendGroupList.getJson_list().get(grouPosition)
                .getList().get(childPosition);
        emailText.setText(friend.getEmail());
        cellphoneText.setText(friend.getCellphone());
        wechatText.setText(friend.getWechat_name());
        realNameText.setText(friend.getMember_name());
        memberNameText.setText(friend.getMember_name());
        nicknameText.setText(friend.getNickname());
        groupNameText.setText(friendGroupList.getJson_list().get(grouPosition).getFriend_group_name());
        ImageLoader.displayImage(friend.getHeader_pic(), headerImage);
    }

    private void hideDetail() {
        if (detailPopup != null) {
            detailPopup.dismiss();
        }
    }

    /**
     * Sends the member id to the server, and FriendGroupLoadCallback handles the reply. It needs
     * apiClient, which onCreate sets first.
     */
    final void loadFriendGroups() {
        // the request is sent with the current member id
        String memberId = String.valueOf(TodoTimesApplication.getInstance().getCurrentUser().getMember_id());
        apiClient.getFriends(memberId, new FriendGroupLoadCallback(this));
    }

    private void initTitleBar() {
        TopBar titleBar = getTopBar();
        titleBar.setTitle("我的好友");
        ImageView imageButton = titleBar.createLeftButton();
        int padding = 5;
        imageButton.setPadding(padding, padding, padding, padding);
        imageButton.setImageResource(R.drawable.full_screen_scan_btn);
        imageButton.setOnClickListener(new ScanClickListener(this));
        titleBar.setRightView(imageButton);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.myFirend_addFirend:
                Intent intent = new Intent(this,
                        SmsFirendsActivity.class);
                // The add-friend screen gets an empty "id" extra; SmsFirendsActivity does not read
                // it.
                intent.putExtra("id", "");
                startActivity(intent);
                break;

            case R.id.popup_detail_blank_view:
            case R.id.button_close:
                hideDetail();
                break;

            // ACTION_CALL places the call directly rather than opening the dialer, and needs the
            // CALL_PHONE permission.
            case R.id.detail_call:
                // calls the number the detail popup shows
                startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + cellphoneText.getText())));
                break;

            case R.id.myFirend_manageFirend:
                Intent intent1 = new Intent(FriendsListNewActivity.this, ManageFriendGroupActivity.class);
                // May pass null when the groups are not yet set; ManageFriendGroupActivity then
                // fetches them itself.
                intent1.putExtra("friend_group_list", friendGroupList);
                startActivity(intent1);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friendslistnew);
        apiClient = new FriendApi(this);
        initTitleBar();
        initAdapter();
        loadFriendGroups();
    }

    @Override
    protected void onDestroy() {
        // Pairs with registerReceivers in initAdapter, and runs before super.onDestroy.
        unregisterReceiver(refreshReceiver);
        super.onDestroy();
    }
}
