/*
 * Finds an order row's logo, title, money, time and status views once per inflated row.
 * OrderAdapter keeps the holder in the row's tag.
 */
package com.velmevan.todo.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velmevan.todo.R;

class OrderHolder
{
    ImageView logo;
    TextView titleView;
    TextView moneyView;
    TextView timeView;
    TextView statusView;

    public OrderHolder(View itemView)
    {
        this.logo = (ImageView)itemView.findViewById(R.id.list_item_order_logo);
        this.titleView = (TextView)itemView.findViewById(R.id.list_item_order_title);
        this.moneyView = (TextView)itemView.findViewById(R.id.list_item_order_money);
        this.timeView = (TextView)itemView.findViewById(R.id.list_item_order_time);
        // The status view is the one with the list_item_order_evaluate id.
        this.statusView = (TextView)itemView.findViewById(R.id.list_item_order_evaluate);
    }
}
