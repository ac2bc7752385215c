/*
 * Shows the current user's orders in a pull-to-refresh list, filtered by the fragment's
 * order_state argument. onCreateView inflates the layout and reads that argument;
 * onActivityCreated then sets up the adapter and listeners and sends the first request. loadOrders
 * posts order_state and member_id through ShopApi. OrderListCallback stores the result in
 * orderList and the adapter, RefreshListener calls loadOrders again on a pull, and
 * ItemClickListener opens the tapped order.
 */
package com.velmevan.todo.appointment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.common.lib.bind.BindView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velmevan.todo.R;
import com.velmevan.todo.TodoTimesApplication;
import com.velmevan.todo.adapter.OrderAdapter;
import com.velmevan.todo.base.BaseFragment;
import com.velmevan.todo.bean.OrderList;
import com.velmevan.todo.net.ShopApi;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderListFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Last loaded result, which ItemClickListener reads for tapped rows; it stays null until the
     * first request succeeds.
     */
    OrderList orderList;

    OrderAdapter adapter;
    @BindView(R.id.pull_to_refresh)
    PullToRefreshListView pullToRefreshView;
    private ShopApi orderRequest;
    /**
     * Empty until onCreateView reads the argument; it is sent as order_state on each request.
     */
    private String orderState = "";

    private void setupList() {
        ListView listView = pullToRefreshView.getRefreshableView();
        adapter = new OrderAdapter(getContext());
        listView.setAdapter(adapter);
        // PULL_FROM_END allows a refresh only by pulling up at the end of the list.
        pullToRefreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        pullToRefreshView.setOnRefreshListener(new RefreshListener(this));
        listView.setOnItemClickListener(new ItemClickListener(this));
    }

    final void loadOrders() {
        orderRequest = new ShopApi(getContext());
        JSONObject obj = new JSONObject();
        try {
            obj.put("order_state", orderState);
            obj.put("member_id", TodoTimesApplication.getInstance().getCurrentUser().getMember_id());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        orderRequest.getOrders(obj, new OrderListCallback(this));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        orderRequest = new ShopApi(getContext());
        setupList();
        loadOrders();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_order_list, container, false);
        // getArguments() is null if no arguments were set, which makes this call throw; a missing
        // key yields an empty string.
        orderState = getArguments().getString("order_state", "");
        return view;
    }

    @Override
    public void onClick(View v) {

    }
}
