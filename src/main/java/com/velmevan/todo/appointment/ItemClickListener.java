/*
 * Opens OrderStateActivity for the tapped row of OrderListFragment's list and passes that order's
 * id as the param_order_id extra. The id is read from the fragment's orderList, which
 * OrderListCallback stores when the orders load.
 */
package com.velmevan.todo.appointment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class ItemClickListener implements AdapterView.OnItemClickListener {
    final OrderListFragment fragment;

    ItemClickListener(OrderListFragment orderListFragment) {
        this.fragment = orderListFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this.fragment.getContext(), OrderStateActivity.class);
        // the list view counts its header as position 0
        intent.putExtra("param_order_id", this.fragment.orderList.getJson_list().get(position - 1).getOrder_id());
        this.fragment.startActivity(intent);
    }
}
