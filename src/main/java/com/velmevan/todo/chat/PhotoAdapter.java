/*
 * Shows a RecyclerView of local photo thumbnails built from a list of file paths, each row with a
 * delete button. onCreateViewHolder and onBindViewHolder hand off to inflateHolder and bindImage.
 * Bound rows get a PhotoClickListener, which forwards taps to the PhotoItemListener, and a
 * PhotoDeleteListener, which removes the path and refreshes. The list reference is shared with
 * those listeners, so a removal changes the caller's list object too.
 */
package com.velmevan.todo.chat;

import android.annotation.SuppressLint;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.RecyclerView.ViewHolder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.common.lib.image.ImageLoader;
import com.velmevan.todo.R;

import java.util.List;

/**
 * 选择相片适配器
 */
public class PhotoAdapter extends RecyclerView.Adapter {
    List<String> paths;
    PhotoItemListener listener;

    public PhotoAdapter(List<String> paths) {
        this.paths = paths;
    }

    @SuppressLint("InflateParams")
    public PhotoViewHolder inflateHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the root layout params written in the XML are not applied
        // to the row.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.widget_add_photo, null);
        PhotoViewHolder holder = new PhotoViewHolder(view);
        holder.thumbnail = (ImageView)view.findViewById(R.id.photo_thumbnail);
        holder.deleteButton = (ImageView)view.findViewById(R.id.delete_photo);
        return holder;
    }

    public void setListener(PhotoItemListener listener) {
        this.listener = listener;
    }

    public void bindImage(PhotoViewHolder holder, int position) {
        ImageLoader.displayImage("file://" + paths.get(position), holder.thumbnail);
        // 设置图片点击操作
        if (listener != null) {
            holder.thumbnail.setOnClickListener(new PhotoClickListener(this, holder, position));
            holder.deleteButton.setOnClickListener(new PhotoDeleteListener(this, position));
        }

    }

    public void setPaths(List<String> paths) {
        this.paths = paths;
        // Replaces the list and redraws every row.
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list shows zero rows.
        return paths == null ? 0 : paths.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        bindImage((PhotoViewHolder)holder, position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }
}
