/*
 * Shows attachments as a list of images loaded from local files. The list comes from the
 * two-argument constructor or from setAttachments, which also redraws; getAttachments returns that
 * same list. Each row keeps an AttachmentViewHolder as its view tag, and its ImageView is looked
 * up right after inflation.
 */
package com.velmevan.todo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.common.lib.image.ImageLoader;
import com.velmevan.todo.R;
import com.velmevan.todo.bean.Attachment;

import java.util.List;

public class ImageAttachmentAdapter extends BaseAdapter {

	private Context context;

	private List<Attachment> attachments;

	public ImageAttachmentAdapter(Context context) {
		this.context = context;
	}

	public ImageAttachmentAdapter(Context context, List<Attachment> attachments) {
		this.context = context;
		this.attachments = attachments;
	}

	public List<Attachment> getAttachments() {
		return attachments;
	}

	public void setAttachments(List<Attachment> attachments) {
		this.attachments = attachments;

		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list counts as empty, as it is after the single-argument constructor.
		return attachments == null ? 0 : attachments.size();
	}

	@Override
	public Object getItem(int position) {
		return attachments == null ? null : attachments.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		AttachmentViewHolder viewHolder = null;

		if (convertView == null) {
			convertView = LayoutInflater.from(this.context).inflate(R.layout.item_image, parent, false);

			viewHolder = new AttachmentViewHolder(this);
			viewHolder.imageView = (ImageView) convertView.findViewById(R.id.image);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (AttachmentViewHolder) convertView.getTag();
		}

		ImageLoader.displayImage("file://" + attachments.get(position).getUri(), viewHolder.imageView);

		return convertView;
	}
}
