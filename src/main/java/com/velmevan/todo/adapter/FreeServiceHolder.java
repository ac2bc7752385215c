/*
 * Finds a free-service row's cover image and title once at creation, so
 * FreeServiceAdapter.bindHolder only fills them in.
 */
package com.velmevan.todo.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velmevan.todo.R;

class FreeServiceHolder extends RecyclerView.ViewHolder
{
    ImageView cover;
    TextView titleView;

    public FreeServiceHolder(View itemView)
    {
        super(itemView);
        this.cover = (ImageView)itemView.findViewById(R.id.list_item_free_service_cover);
        this.titleView = (TextView)itemView.findViewById(R.id.list_item_free_service_name);
    }
}
