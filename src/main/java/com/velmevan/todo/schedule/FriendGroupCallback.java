/*
 * Loads the friend groups into the expandable list. The response data replaces friendGroups, its
 * group list goes to the adapter, and every group is expanded.
 */
package com.velmevan.todo.schedule;

import com.common.lib.net.ApiResult;
import com.common.lib.net.ResultListener;
import com.velmevan.todo.bean.FriendGroupList;

/**
 * 好友请求
 */
class FriendGroupCallback implements ResultListener<FriendGroupList> {
	final SchduleFirendsActivity activity;
	
	FriendGroupCallback(SchduleFirendsActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onSuccess(ApiResult<FriendGroupList> response) {
		this.activity.friendGroups = response.getData();
		this.activity.adapter.setGroups(this.activity.friendGroups.getJson_list());
		// Expansion runs only when a group list is present, and its indexes follow the order of
		// the list given to the adapter.
		if(this.activity.friendGroups.getJson_list()!=null){
			for (int i = 0; i < this.activity.friendGroups.getJson_list().size(); i++) {// 展开全部群组
				this.activity.ellist.expandGroup(i);
			}
		}
	}

	@Override
	public void onFailure(ApiResult<FriendGroupList> response) {

	}


}
