/*
 * Forwards a contact tap, with its bound position, to the adapter's listener, which is read at tap
 * time; nothing happens when none is set.
 */
package com.velmevan.todo.adapter;

import android.view.View;

class EmployeeContactClickListener implements View.OnClickListener
{
    private final EmployeeCardAdapter adapter;
    private final int position;

    EmployeeContactClickListener(EmployeeCardAdapter adapter, int position)
    {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v)
    {
        if(adapter.listener != null)
            adapter.listener.onItemClick(position);
    }
}
