/*
 * Forwards a thumbnail tap to the adapter's PhotoItemListener with the thumbnail view and the
 * position captured at bind time.
 */
package com.velmevan.todo.chat;

import android.view.View;

class PhotoClickListener implements View.OnClickListener
{
    final PhotoAdapter adapter;
    private final PhotoViewHolder holder;
    private final int position;

    PhotoClickListener(PhotoAdapter photoadapter, PhotoViewHolder photoviewholder, int position)
    {
        adapter = photoadapter;
        holder = photoviewholder;
        this.position = position;
    }

    @Override
    public void onClick(View view)
    {
        // adapter.listener is read at tap time, not when this object was built.
        adapter.listener.onItemClick(holder.thumbnail, position);
    }
}
