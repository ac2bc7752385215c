/*
 * Holds one avatar row of FriendAdapter, finding the R.id.icon image view once when the holder is
 * created so that binding only loads the picture.
 */
package com.velmevan.todo.friend;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.velmevan.todo.R;

class FriendViewHolder extends RecyclerView.ViewHolder {
	ImageView avatar;
	final FriendAdapter adapter;
	
	public FriendViewHolder(FriendAdapter adapter, View itemView) {
		super(itemView);
		this.adapter = adapter;
		avatar = (ImageView) itemView.findViewById(R.id.icon);
	}

}
