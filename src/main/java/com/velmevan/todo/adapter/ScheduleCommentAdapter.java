/*
 * BaseAdapter for a schedule's comment list. Each comment's comment_type_app selects a view type.
 * Types 0 and 1 use a text row with avatar, name, time, an optional horizontal attachment strip,
 * an optional nested reply list and a reply footer. Type 2 uses a picture row. Holders are kept in
 * the row's tag so recycled rows skip findViewById. Reply taps from nested replies and the footer
 * go to the CommentListener set with setListener.
 */
package com.velmevan.todo.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.common.lib.image.ImageLoader;
import com.velmevan.todo.R;
import com.velmevan.todo.bean.Comment;

import java.util.List;

public class ScheduleCommentAdapter extends BaseAdapter {
	private List<Comment> comments = null;
	private Context context;
	private LayoutInflater inflater = null;

	public Comment getComment(int position) {
		// Returns null only when no list has been set. An out-of-range position on a set list
		// still throws.
		return comments == null ? null : comments.get(position);
	}
	/**
	 * Package-visible so the reply callbacks can forward events to it; it may be null.
	 */
	CommentListener listener;
	public ScheduleCommentAdapter(Context context) {
		this.context = context;
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	public void setListener(CommentListener listener) {
		this.listener = listener;
	}
	/**
	 * Replaces the list reference and redraws; the adapter reads this same list, so later changes
	 * to it show only after another notify.
	 */
	public void setComments(List<Comment> comments) {
		this.comments = comments;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return comments == null ? 0 : comments.size();
	}

	@Override
	public Object getItem(int position) {
		return getComment(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getItemViewType(int position) {
		// comment_type_app "1", "2" and "3" map to view types 0, 1 and 2, which must stay within
		// the 3 types that getViewTypeCount declares.
		return Integer.valueOf(comments.get(position).getComment_type_app()) - 1;
	}

	@Override
	public int getViewTypeCount() {
		return 3;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		CommentTextViewHolder textViewHolder = null;
        CommentImageViewHolder imageViewHolder = null;

        Comment comment = comments.get(position);
        
		int type = getItemViewType(position);
		// A null view means a new row, so the layout is inflated and its holder attached.
		// Otherwise ListView passes back a row of the same view type, so the tag holds the
		// matching holder class.
		if (view == null) {
			switch (type) {
			case 0:
			// Types 0 and 1 share the text layout and holder.
			case 1:
				view = inflater.inflate(R.layout.item_comment_text, parent, false);
				textViewHolder = new CommentTextViewHolder(view);
                // store the holder with the view.
                view.setTag(textViewHolder);
				break;
			case 2:
                view = inflater.inflate(R.layout.item_comment_picture, parent, false);
                imageViewHolder = new CommentImageViewHolder(view);
                // store the holder with the view.
                view.setTag(imageViewHolder);
				break;
			default:
				break;
			}
		} else {
			switch (type) {
			case 0:
			case 1:
				textViewHolder = (CommentTextViewHolder) view.getTag();
				break;
			case 2:
                imageViewHolder = (CommentImageViewHolder) view.getTag();
				break;
			default:
				break;
			}
		}

		switch (type) {
		case 0:
		case 1:
            textViewHolder.infoView.setText(comment.getContent());
            textViewHolder.timeView.setText(comment.getCreate_time());
            textViewHolder.titleView.setText(comment.getMember_name());
            ImageLoader.displayImage(comment.getHeader_pic(), textViewHolder.avatar);

            // The attachment strip gets a new horizontal LinearLayoutManager and adapter on every
            // bind. That way a recycled row never shows another comment's files.
            if (comment.getFile_url() != null && comment.getFile_url().size() > 0) {
                textViewHolder.recyclerView.setVisibility(View.VISIBLE);

                LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                textViewHolder.recyclerView.setLayoutManager(layoutManager);
                CommentAttachmentAdapter adapter = new CommentAttachmentAdapter(context ,comment.getFile_url());
                textViewHolder.recyclerView.setAdapter(adapter);
            } else {
                textViewHolder.recyclerView.setVisibility(View.GONE);
            }
            // Replies go into a nested list with their own adapter. The callback records this
            // comment and its position, so a reply to a reply can still name its parent.
            if (comment.getSub_list() != null && comment.getSub_list().size() > 0) {
                textViewHolder.listView.setVisibility(View.VISIBLE);
                CommentAdapter replyAdapter = new CommentAdapter(context ,comment.getSub_list());
                textViewHolder.listView.setAdapter(replyAdapter);
                replyAdapter.setReplyListener(new CommentReplyCallbackImpl(this ,comment ,position));
            } else {
                textViewHolder.listView.setVisibility(View.GONE);
            }
            // The footer also starts a reply to this comment, with the same comment and position
            // as the nested callback.
            textViewHolder.footerView.setOnClickListener(new CommentReplyClickListener(this, comment, position));
            break;
		case 2:
            // Picture-type rows show the content wrapped in brackets, e.g. "hello" becomes "[
            // hello ]".
            imageViewHolder.infoView.setText("[ " + comment.getContent() + " ]");
            imageViewHolder.timeView.setText(comment.getCreate_time());
            ImageLoader.displayImage(comment.getHeader_pic(), imageViewHolder.avatar);
            imageViewHolder.nameView.setText(comment.getMember_name());
			break;
		default:
			break;
		}
		return view;
	}
}
