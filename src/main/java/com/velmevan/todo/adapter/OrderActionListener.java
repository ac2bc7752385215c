/*
 * Click listener OrderAdapter sets on each order's status view; its onClick takes no action.
 */
package com.velmevan.todo.adapter;

import android.view.View;

class OrderActionListener implements View.OnClickListener
{
    @Override
    public void onClick(View v)
    {

    }
}
