/*
 * RecyclerView adapter that shows a comment's attachments as thumbnails. It inflates one
 * item_attachment view per holder and loads each attachment's path into that holder's thumbnail
 * through ImageLoader. A null list is treated as empty.
 */
package com.velmevan.todo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.common.lib.image.ImageLoader;
import com.velmevan.todo.R;
import com.velmevan.todo.bean.Attachment;

import java.util.List;

public class CommentAttachmentAdapter extends RecyclerView.Adapter<CommentAttachmentViewHolder> {
    private Context context;
    private List<Attachment> attachments;
    public CommentAttachmentAdapter(Context context ,List<Attachment> attachments) {
        this.context = context;
        this.attachments = attachments;
    }

    @Override
    public CommentAttachmentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false leaves adding the view to the RecyclerView, which does
        // that itself.
        return new CommentAttachmentViewHolder(this ,LayoutInflater.from(context).inflate(R.layout.item_attachment, parent ,false));
    }
    @Override
    public void onBindViewHolder(CommentAttachmentViewHolder viewholder, int position) {
        String path = attachments.get(position).getPath();
        ImageLoader.displayImage(path, viewholder.thumbnail);
        // Each bind sets a fresh listener, so a recycled thumbnail never keeps the listener from
        // its earlier position.
        viewholder.thumbnail.setOnClickListener(new AttachmentClickListener(this));
    }

    @Override
    public int getItemCount() {
        // A null list gives a count of 0, so the RecyclerView asks for no items and get() is never
        // reached.
        return attachments == null ? 0 : attachments.size();
    }
}
