/*
 * Backs a list of Friend rows and shows each friend's nickname and avatar. getView inflates a row
 * once and stores its views in a FriendViewHolder set as the view tag. When a row is recycled it
 * reuses that holder, so findViewById runs only for newly inflated rows. The friend list is fixed
 * at construction.
 */
package com.velmevan.todo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.common.lib.image.ImageLoader;
import com.velmevan.todo.R;
import com.velmevan.todo.bean.Friend;

import java.util.List;

public class AtFriendAdapter extends BaseAdapter {

	private Context context;

	private List<Friend> friends;

	public AtFriendAdapter(Context context, List<Friend> friends) {
		this.context = context;
		this.friends = friends;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the list shows no rows instead of failing.
		return friends == null ? 0 : friends.size();
	}

	@Override
	public Object getItem(int position) {
		return friends == null ? null : friends.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		FriendViewHolder viewHolder = null;

		if (convertView == null) {
			convertView = LayoutInflater.from(this.context).inflate(R.layout.item_friend_group_child, parent, false);

			viewHolder = new FriendViewHolder(this, convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (FriendViewHolder) convertView.getTag();
		}

		viewHolder.nicknameView.setText(friends.get(position).getNickname());

		ImageLoader.displayImage(friends.get(position).getHeader_pic(), viewHolder.avatarView);

		return convertView;
	}
}
