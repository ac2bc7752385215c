/*
 * Holds one photo row; PhotoAdapter.inflateHolder fills in both image views after construction, so
 * they are null until then.
 */
package com.velmevan.todo.chat;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

class PhotoViewHolder extends RecyclerView.ViewHolder {
    ImageView thumbnail;
    ImageView deleteButton;

    public PhotoViewHolder(View itemView) {
        super(itemView);
    }
}
