package com.velmevan.todo.schedule;

import com.common.lib.net.Response;
import com.common.lib.net.ResponseListener;
import com.velmevan.todo.bean.FriendGroupList;

/**
 * 好友请求
 */
class FriendGroupCallback implements ResponseListener<FriendGroupList> {
	final SchduleFirendsActivity activity;
	
	FriendGroupCallback(SchduleFirendsActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onSuccess(Response<FriendGroupList> response) {
		this.activity.friendGroups = response.getData();
		this.activity.adapter.setGroups(this.activity.friendGroups.getJson_list());
		// A null list skips expanding, but the null is still passed to the adapter above.
		if(this.activity.friendGroups.getJson_list()!=null){
			// Expands every group so all friends are visible.
			for (int i = 0; i < this.activity.friendGroups.getJson_list().size(); i++) {// 展开全部群组
				this.activity.ellist.expandGroup(i);
			}
		}
	}

	@Override
	public void onFailure(Response<FriendGroupList> response) {

	}


}
