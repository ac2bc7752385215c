/*
 * On tap, removes the bound photo path from the adapter's list and redraws every row.
 */
package com.velmevan.todo.chat;

import android.view.View;

class PhotoDeleteListener
    implements View.OnClickListener
{
    final PhotoAdapter adapter;
    private final int position;

    PhotoDeleteListener(PhotoAdapter photoadapter, int position)
    {
        adapter = photoadapter;
        this.position = position;
    }

    @Override
    public void onClick(View view)
    {
        // Removes at the position captured at bind time, from the same list object the adapter
        // holds.
        adapter.paths.remove(position);
        adapter.notifyDataSetChanged();
    }
}
