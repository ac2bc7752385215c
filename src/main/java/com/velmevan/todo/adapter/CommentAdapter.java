/*
 * Lists comments with author, time, text, an optional horizontal strip of attached pictures and a
 * reply button. Each row keeps a CommentViewHolder as its view tag. Every bind gives the picture
 * strip a new horizontal LinearLayoutManager and a new CommentAttachmentAdapter over that
 * comment's file URLs. A tap on reply goes through CommentClickListener to the OnReplyListener set
 * with setReplyListener, carrying the comment id and member name.
 */
package com.velmevan.todo.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.velmevan.todo.R;
import com.velmevan.todo.bean.Comment;

import java.util.List;

public class CommentAdapter extends BaseAdapter {

    private List<Comment> comments;
    private Context context;
    private LayoutInflater inflater;

    public CommentAdapter(Context context, List<Comment> comments) {
        this.context = context;
        this.comments = comments;

        // The inflater is fetched once here and reused for every row that getView inflates.
        inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Returns null when no list was given; a position out of range makes the list's get throw
     * IndexOutOfBoundsException.
     */
    public Comment getComment(int position) {
        return comments == null ? null : comments.get(position);
    }

    public void setReplyListener(OnReplyListener replyListener) {
        this.replyListener = replyListener;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        CommentViewHolder viewHolder = null;
        Comment comment = comments.get(position);
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_comment, parent,
                    false);
            viewHolder = new CommentViewHolder(this, convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (CommentViewHolder) convertView.getTag();
        }

        viewHolder.contentView.setText(comment.getContent());
        viewHolder.timeView.setText(comment.getCreate_time());
        viewHolder.memberNameView.setText(comment.getMember_name());

        // With no files the adapter is cleared, so a recycled row does not keep the pictures of the
        // comment it showed before.
        if (comment.getFile_url() != null && comment.getFile_url().size() > 0) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.context);

            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            viewHolder.picturesView.setLayoutManager(linearLayoutManager);

            CommentAttachmentAdapter attachmentAdapter = new CommentAttachmentAdapter(this.context, comment.getFile_url());

            viewHolder.picturesView.setAdapter(attachmentAdapter);
        } else {
            viewHolder.picturesView.setAdapter(null);
        }

        // A new listener on each bind ties the reply button to this row's comment, replacing the
        // listener left from the comment the row showed before.
        viewHolder.replyView.setOnClickListener(new CommentClickListener(this, comment));

        return convertView;
    }

    /**
     * Package-private so CommentClickListener can read it; while it is null, reply taps do
     * nothing.
     */
    OnReplyListener replyListener;
}
