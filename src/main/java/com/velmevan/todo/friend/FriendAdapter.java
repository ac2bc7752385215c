/*
 * Feeds a horizontal RecyclerView of friend avatars from a list shared with the caller.
 * addOrRemoveFriend edits that list in place and then refreshes the whole view. Binding a row only
 * loads that friend's header picture into the holder's avatar.
 */
package com.velmevan.todo.friend;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.common.lib.image.ImageLoader;
import com.velmevan.todo.R;
import com.velmevan.todo.bean.Friend;

import java.util.List;

public class FriendAdapter extends RecyclerView.Adapter {

	private Context context;
	private List<Friend> friends;
	
	public FriendAdapter(Context context, List<Friend> friends) {
		this.context = context;
		this.friends = friends;
	}
	
	public FriendViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
		return new FriendViewHolder(this, LayoutInflater.from(context).inflate(R.layout.item_edit_friend_group_horizonal, parent, false));
	}
	
	/**
	 * Adding appends the friend even if it is already present. Removing matches on
	 * friend_member_id with equals, not on object identity.
	 */
	public void addOrRemoveFriend(Friend friend, boolean added) {
		if (added) {
			friends.add(friend);
		} else {
			for (int i = 0; i < friends.size(); i++) {
				if (friends.get(i).getFriend_member_id().equals(friend.getFriend_member_id()))
					friends.remove(i);
			}
		}
		// This is a full refresh, so the RecyclerView rebinds every row after each change.
		notifyDataSetChanged();
	}
	
	public void loadAvatar(FriendViewHolder holder, int position) {
		ImageLoader.displayImage(friends.get(position).getHeader_pic(), holder.avatar);
	}
	
	@Override
	public int getItemCount() {
		// A null list shows as empty instead of failing.
		return friends == null ? 0 : friends.size();
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		loadAvatar((FriendViewHolder) holder, position);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
			int viewType) {
		return inflateViewHolder(parent, viewType);
	}

}
