/*
 * ListView adapter for orders. Each row shows logo, title, money and order time, plus a status
 * view whose text, colour and background depend on the order state. setOrders replaces the list
 * and redraws; until it is called there are no rows. Rows reuse an OrderHolder kept in the tag.
 */
package com.velmevan.todo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.common.lib.image.ImageLoader;
import com.velmevan.todo.R;
import com.velmevan.todo.bean.Order;

import java.util.List;

public class OrderAdapter extends BaseAdapter
{
    private List<Order> orders;

    private Context context;

    public OrderAdapter(Context context)
    {
        this.context = context;
    }

    public void setOrders(List<Order> orders)
    {
        this.orders = orders;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount()
    {
        // A null list, before setOrders, means no rows.
        return this.orders == null? 0 : this.orders.size();
    }

    @Override
    public Object getItem(int position)
    {
        return this.orders == null? null : this.orders.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        OrderHolder holder;
        // First use inflates the row and builds its OrderHolder; recycled rows fetch it from the
        // tag.
        if(convertView == null)
        {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.item_order_list, parent, false);
            holder = new OrderHolder(convertView);
            convertView.setTag(holder);
        }
        else
        {
            holder = (OrderHolder) convertView.getTag();
        }

        ImageLoader.displayImage(this.orders.get(position).getLogo(), holder.logo);
        holder.titleView.setText(this.orders.get(position).getTitle());
        holder.moneyView.setText(this.orders.get(position).getMoney());
        holder.timeView.setText(this.orders.get(position).getOrder_time());
        // The order state must be a numeric string, or Integer.valueOf throws
        // NumberFormatException. Values outside 1 to 4 match no case and leave the status view as
        // the recycled row last had it. For example, "2" selects the second style.
        switch (Integer.valueOf(this.orders.get(position).getOrder_state()))
        {
            case 1:
                holder.statusView.setText("取消");
                holder.statusView.setTextColor(this.context.getResources().getColor(R.color.blue14st));
                holder.statusView.setBackgroundResource(R.drawable.order_cancel);
                break;
            case 2:
                holder.statusView.setText("评价");
                holder.statusView.setTextColor(this.context.getResources().getColor(R.color.screen_time_text));
                holder.statusView.setBackgroundResource(R.drawable.order_evaluate);
                break;
            case 3:
                holder.statusView.setText("已评价");
                holder.statusView.setTextColor(this.context.getResources().getColor(R.color.screen_intro));
                // Resource id 0 removes the background.
                holder.statusView.setBackgroundResource(0);
                holder.statusView.setClickable(false);
                break;
            case 4:
                holder.statusView.setTextColor(this.context.getResources().getColor(R.color.screen_intro));
                holder.statusView.setText("已取消");
                holder.statusView.setBackgroundResource(0);
                holder.statusView.setClickable(false);
                break;
        }
        // A new listener is attached on every bind.
        holder.statusView.setOnClickListener(new OrderActionListener());

        return convertView;
    }


}
