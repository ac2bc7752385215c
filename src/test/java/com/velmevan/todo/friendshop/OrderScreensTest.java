/*
 * Books two orders for the logged-in member directly through the server, one for the day before
 * and one two days ahead, then works them from the order screens: the list of waiting orders, an
 * order's page, cancelling and rating. The resulting state is read back from the store. The last
 * test holds the store's lock while the order page opens, so the page's request is not answered
 * until the lock is released.
 */
package com.velmevan.todo.friendshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.common.lib.widget.CustomPopup;
import com.velmevan.todo.R;
import com.velmevan.todo.TodoTimesApplication;
import com.velmevan.todo.appointment.OrderListActivity;
import com.velmevan.todo.appointment.OrderStateActivity;
import com.velmevan.todo.widget.ProperRatingBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.time.LocalDate;

/** Orders by state, an order's page, cancelling one and rating another. */
@RunWith(RobolectricTestRunner.class)
public class OrderScreensTest extends FriendShopTestBase {

    /** Books 王磊 or 李娜 (whoever works that day) from 10:00 to 11:00; returns the order id. */
    String book(LocalDate day) throws Exception {
        // Monday, day-of-week value 1, goes to worker 102; every other day goes to 101.
        String worker = day.getDayOfWeek().getValue() == 1 ? "102" : "101";
        post("shop/add_order", "{\"member_id\":\"" + me.id() + "\",\"company_id\":\"1\",\"worker\":[{\"worker_id\":\"" + worker
                + "\",\"order_start_time\":\"" + day + " 10:00:00\",\"order_end_time\":\"" + day + " 11:00:00\"}]}");
        String id = null;
        // The id is the last key in the orders map's iteration order, taken as the order just
        // added.
        for (String key : store.orders.keySet()) {
            id = key;
        }
        return id;
    }

    @Test
    public void ordersShowByStateAndOneIsCancelledAnotherRated() throws Exception {
        String visited = book(LocalDate.now().minusDays(1));
        String booked = book(LocalDate.now().plusDays(2));
        OrderListActivity orders = open(OrderListActivity.class, new Intent(TodoTimesApplication.getInstance(), OrderListActivity.class));
        // The first fragment is the tab of orders still to come.
        Fragment waiting = orders.getSupportFragmentManager().getFragments().get(0);
        ListView list = ((com.handmark.pulltorefresh.library.PullToRefreshListView) waiting.getView().findViewById(R.id.pull_to_refresh)).getRefreshableView();
        // Exactly one data row besides header and footer, the future order; the past one is not in
        // this tab.
        waitFor(() -> list.getAdapter().getCount() == list.getHeaderViewsCount() + list.getFooterViewsCount() + 1);
        // A future order's row offers cancelling.
        assertEquals("取消", text(list.getAdapter().getView(list.getHeaderViewsCount(), null, list), R.id.list_item_order_evaluate));

        list.performItemClick(new View(orders), list.getHeaderViewsCount(), 0);
        OrderStateActivity state = next(orders, OrderStateActivity.class);
        waitFor(() -> text(state, R.id.order_state).equals("待到店"));
        tap(state, R.id.order_operation);
        waitFor(state::isFinishing);
        assertEquals("取消成功", toast());
        // Cancelling sets the order's state in the store to "4".
        assertEquals("4", store.orders.get(booked).get("order_state"));

        OrderStateActivity rate = open(OrderStateActivity.class,
                new Intent(TodoTimesApplication.getInstance(), OrderStateActivity.class).putExtra("param_order_id", visited));
        waitFor(() -> text(rate, R.id.order_state).equals("已到店"));
        tap(rate, R.id.order_operation);
        // The rating popup is a private field, read by reflection.
        CustomPopup popup = ReflectionHelpers.getField(rate, "dialog");
        ProperRatingBar stars = (ProperRatingBar) popup.findViewById(R.id.rating);
        // Child index 3 is the fourth star, stored as a score of "4".
        tap(stars.getChildAt(3));
        ((EditText) popup.findViewById(R.id.remark_input)).setText("很专业");
        tap(popup.findViewById(R.id.submit_btn));
        waitFor(() -> toast().equals("评论成功"));
        // Rating moves the order to state "3" and records its score.
        assertEquals("3", store.orders.get(visited).get("order_state"));
        assertEquals("4", store.orders.get(visited).get("shop_score"));
        // The comment is filed under company 1, the shop the order was booked with.
        assertEquals("很专业", store.sellerComments.get("1").get(0).content);
    }

    @Test
    public void callTappedBeforeTheOrderHasComeWaitsForIt() throws Exception {
        String booked = book(LocalDate.now().plusDays(2));
        Intent intent = new Intent(TodoTimesApplication.getInstance(), OrderStateActivity.class).putExtra("param_order_id", booked);
        OrderStateActivity state;
        synchronized (store) { // the server answers once it has the store again
            state = open(OrderStateActivity.class, intent);
            tap(state, R.id.location_call);
            // The order page has not loaded while the store is held, so the tap starts nothing.
            assertNull(shadowOf(state).getNextStartedActivity());
        }
        waitFor(() -> text(state, R.id.order_state).equals("待到店"));
        tap(state, R.id.location_call);
        // Once the order has loaded, the same tap dials the shop's number.
        assertEquals("tel:0755-83000001", shadowOf(state).getNextStartedActivity().getDataString());
    }
}
