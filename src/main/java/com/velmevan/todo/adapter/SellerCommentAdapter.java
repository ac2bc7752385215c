/*
 * Shows seller comments in a list, inflating each row once and reusing it through a CommentHolder
 * kept in the row's tag. getView refills every field from the comment at that position: name,
 * avatar loaded by ImageLoader, rank with a 分 suffix, time and content. setComments ignores a null
 * list, so the last list stays. Until a list is set, the count is zero.
 */
package com.velmevan.todo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.common.lib.image.ImageLoader;
import com.velmevan.todo.R;
import com.velmevan.todo.bean.Comment;

import java.util.List;

public class SellerCommentAdapter extends  BaseAdapter {

	private Context context;
	
	private List<Comment> comments;

	public SellerCommentAdapter(Context context) {
		this.context = context;
	}

	public void setComments(List<Comment> comments) {
		if (comments != null) {
			this.comments = comments;
			notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		return comments == null ? 0 : comments.size();
	}

	@Override
	public Object getItem(int position) {
		return comments == null ? null : comments.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CommentHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_seller_comment, parent, false);
			holder = new CommentHolder(this, convertView);
			convertView.setTag(holder);
		} else {
			holder = (CommentHolder) convertView.getTag();
		}
		holder.nameText.setText(comments.get(position).getMember_name());
		ImageLoader.displayImage(comments.get(position).getHeader_pic(),
				holder.avatar);
		// The rank is shown as given and followed by the suffix, so a rank of 4 appears as 4分.
		holder.rankText.setText(comments.get(position).getComment_rank()+"分");
		holder.timeText.setText(comments.get(position).getCreate_time());
		holder.contentText.setText(comments.get(position).getContent());
		return convertView;
	}
}
