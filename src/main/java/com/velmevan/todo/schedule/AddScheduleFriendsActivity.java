/*
 * Lets the user choose participants for a schedule from grouped friends and returns the chosen
 * ones. onCreate builds the CalendarApi, then the adapter, which also reads the schedule id, then
 * asks the server for friends not yet added, so initAdapter must run before loadFriends.
 * FriendGroupLoadCallback receives that reply. The confirm button leads to submitSelectedFriends,
 * which gathers every checked friend across all groups into one FriendGroup result.
 */
package com.velmevan.todo.schedule;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import com.common.lib.bind.BindView;
import com.velmevan.todo.R;
import com.velmevan.todo.TodoTimesApplication;
import com.velmevan.todo.adapter.FriendExpandableAdapter;
import com.velmevan.todo.base.BaseActivity;
import com.velmevan.todo.bean.Friend;
import com.velmevan.todo.bean.FriendGroup;
import com.velmevan.todo.bean.FriendGroupList;
import com.velmevan.todo.bean.User;
import com.velmevan.todo.net.CalendarApi;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AddScheduleFriendsActivity extends BaseActivity{
	
	@BindView(id = R.id.schedule_addfan_lv)
	ExpandableListView elList;

	FriendExpandableAdapter friendAdapter;
	
	FriendGroupList friendGroupList;
	
	private CalendarApi calendarApi;
	
	/**
	 * Stays empty until initAdapter reads "param_schedule_id"; loadFriends sends it as
	 * calendar_id.
	 */
	private String scheduleId ="";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_schedule_friends);
		
		calendarApi = new CalendarApi(this);
		
		initTitleBar();
		initAdapter();
		loadFriends();
	}
	
	private void initAdapter(){
		scheduleId = getIntent().getStringExtra("param_schedule_id");

		friendAdapter = new FriendExpandableAdapter(this);
		elList.setAdapter(friendAdapter);
	}
	
	private void loadFriends(){
		JSONObject args = new JSONObject();
		try {
			User user = TodoTimesApplication.getInstance().getCurrentUser();
			// The current user's member id is read without a null check, so a user must be signed
			// in here.
			args.put("member_id", user.getMember_id());
			args.put("calendar_id", scheduleId);
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Asks for the friends who can still be invited to this schedule.
		calendarApi.getWaitAddRequest(args, new FriendGroupLoadCallback(this));
	}
	
	private void initTitleBar(){
		com.common.lib.ui.TopBar titleBar = getTopBar();
		titleBar.setTitle("添加参与者");
		
		ImageView rightBtn = titleBar.createLeftButton();
		rightBtn.setPadding(5, 5, 5, 5);
		rightBtn.setImageResource(R.drawable.page_icon_1299);
		rightBtn.setOnClickListener(new AddScheduleFriendsClickListener(this));
		titleBar.setRightView(rightBtn);
		
		ImageView leftBtn = titleBar.createLeftButton();
		leftBtn.setImageResource(R.drawable.commom_title_back);
		leftBtn.setOnClickListener(new AddScheduleFriendsCloseListener(this));
		titleBar.setLeftView(leftBtn);
	}

	/**
	 * 添加选中的好友
	 */
	final void submitSelectedFriends(){
		// Flattens the groups: two groups with one and two checked friends yield a list of three.
		List<Friend> objList = new ArrayList<Friend>();
		List<FriendGroup> groupList = friendAdapter.getGroups();
		for(FriendGroup group : groupList){
			for(Friend friend : group.getList()){
				if(friend.isChecked()){
					objList.add(friend);
				}
			}
		}
		// With nothing checked the screen closes with RESULT_CANCELED and no data.
		if(objList.size() == 0){
			setResult(RESULT_CANCELED);		
			finish();
			return;		
		}
		Intent data = new Intent();
		FriendGroup friendGroup=new FriendGroup();
		friendGroup.setList(objList);
		data.putExtra("param_add_friends", friendGroup);
		setResult(RESULT_OK, data);
		finish();		
	}
}
