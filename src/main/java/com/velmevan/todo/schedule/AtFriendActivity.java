/*
 * Lets the user pick one friend to notify from a list passed in, and returns that friend. The
 * FriendGroup extra fills the adapter; an empty view replaces the list when the group or its list
 * is missing or empty. Tapping an item leads to onFriendSelected, which indexes the same list the
 * adapter shows, so the position matches the row.
 */
package com.velmevan.todo.schedule;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.common.lib.bind.BindView;
import com.velmevan.todo.R;
import com.velmevan.todo.adapter.AtFriendAdapter;
import com.velmevan.todo.base.BaseActivity;
import com.velmevan.todo.bean.FriendGroup;

import java.io.Serializable;

/**
 * 选择提醒的好友
 *
 */
public class AtFriendActivity extends BaseActivity {
	
	@BindView(id = R.id.schedule_personlist)
	private ListView friendList;
	
	@BindView(id = R.id.schedule_attend_empty)
	private View empty;
	
	private AtFriendAdapter friendAdapter;
	
	private FriendGroup friendGroup;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_at_friend);
		
		friendGroup = (FriendGroup) getIntent().getSerializableExtra("param_friend_list");
		
		initTitleBar();
		initList();
	}
	
	private void initTitleBar(){
		com.common.lib.ui.TopBar titleBar = getTopBar();
		titleBar.setTitle("选择提醒的人");

		TextView leftBtn = titleBar.createTitleView();
		leftBtn.setText("取消");
		Drawable drawable = getResources().getDrawable(R.drawable.page_icon_322);
		// setCompoundDrawables uses the drawable's bounds as set, so they are set to its minimum
		// size first.
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());     
		leftBtn.setCompoundDrawables(drawable, null, null, null);   
		leftBtn.setOnClickListener(new AtFriendCloseListener(this));
		titleBar.setLeftView(leftBtn);
	}
	
	private void initList(){
		// A null group, a null list and an empty list all show the empty view.
		if((friendGroup == null) || (friendGroup.getList() == null) || (friendGroup.getList().size() < 1)){
			friendList.setVisibility(View.GONE);
			empty.setVisibility(View.VISIBLE);
		} else {
			friendList.setVisibility(View.VISIBLE);
			empty.setVisibility(View.GONE);
		}
		// The adapter gets null when no group came in.
		friendAdapter = new AtFriendAdapter(this, friendGroup == null ? null : friendGroup.getList());
		friendList.setAdapter(friendAdapter);
		friendList.setOnItemClickListener(new AtFriendItemClickListener(this));
	}

	/**
	 * 选择了某人
	 */
	final void onFriendSelected(int position){
		Intent data = new Intent();
		// The friend is returned under "param_friend", and the screen closes with RESULT_OK.
		data.putExtra("param_friend", (Serializable) friendGroup.getList().get(position));
		setResult(RESULT_OK, data);
		finish();
	}
}
