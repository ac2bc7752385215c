/*
 * Drives the seller list, seller detail and booking screens under Robolectric against the server
 * and store set up by FriendShopTestBase, and checks what each screen shows and sends. Each test
 * opens an activity with the intent extras it reads and waits on a private field read by
 * reflection (sellerList, seller, schedule) to learn that loading finished. It then taps views and
 * checks the next started intent, toasts, popups or the records the store holds (collects,
 * orders). The booking tests rely on the grid being one flat adapter list in which position =
 * quarter-hour index × employee count + column, and they compute the expected slots from that
 * formula.
 */
package com.velmevan.todo.friendshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.common.lib.widget.CustomPopup;
import com.velmevan.todo.R;
import com.velmevan.todo.TodoTimesApplication;
import com.velmevan.todo.appointment.AppointSuccussActivity;
import com.velmevan.todo.appointment.SellerAppointActivity;
import com.velmevan.todo.appointment.SellerDetailActivity;
import com.velmevan.todo.appointment.SellerListActivity;
import com.velmevan.todo.appointment.FilterOptionBean;
import com.velmevan.todo.bean.SellerSchedule;
import com.velmevan.todo.server.Store;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.StandInWXApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/** Sellers of a category with filters, a seller's page, booking a slot; the booking grid's rules. */
@RunWith(RobolectricTestRunner.class)
public class ShopScreensTest extends FriendShopTestBase {

    /**
     * Opens the list for category type "1" and blocks until sellerList is set, which these tests
     * take as the first load being done; without the wait the adapter can still be empty when the
     * test reads it.
     */
    private SellerListActivity openSellers() throws Exception {
        Intent intent = new Intent(TodoTimesApplication.getInstance(), SellerListActivity.class)
                .putExtra("param_type", "1").putExtra("param_title", "美容美发");
        SellerListActivity list = open(SellerListActivity.class, intent);
        waitFor(() -> ReflectionHelpers.getField(list, "sellerList") != null);
        return list;
    }

    /**
     * Builds each row through the adapter's getView with no recycled view, so it reads every item
     * and not only the rows laid out on screen; the order is the adapter's order, which is what
     * the sort checks compare.
     */
    private static List<String> sellerNames(ListView list) {
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.add(text(list.getAdapter().getView(i, null, list), R.id.name));
        }
        return names;
    }

    /** Taps option `option` of filter `category` in the drop-down under the title. */
    private static void filter(SellerListActivity list, int category, int option) throws Exception {
        // The title's centre button opens the filter menu; the check passes if either the
        // CustomPopup or its inner PopupWindow reports showing.
        tap(list, R.id.center_w_button);
        CustomPopup menu = ReflectionHelpers.getField(list, "menuPopup");
        assertTrue(menu.isShowing() || menu.getPopupWindow().isShowing());
        ListView categories = (ListView) menu.findViewById(R.id.crazy_menu_list);
        // The first list picks the filter group by index, and the second list then holds that
        // group's options.
        categories.performItemClick(new View(list), category, category);
        ListView options = (ListView) menu.findViewById(R.id.crazy_sub_menu_list);
        // Keeps the current list reference so that the wait ends only when a reload has assigned a
        // different object to sellerList.
        Object before = ReflectionHelpers.getField(list, "sellerList");
        options.performItemClick(new View(list), option, option);
        waitFor(() -> ReflectionHelpers.getField(list, "sellerList") != before);
    }

    @Test
    public void sellersOfACategoryAreSortedAndFilteredByDistrict() throws Exception {
        SellerListActivity list = openSellers();
        ListView sellers = (ListView) list.findViewById(R.id.seller_list_layout);
        assertEquals("美容美发", text(list, R.id.w_menu_weekday));
        // The default order of the two sellers of this category.
        assertEquals(List.of("丝域造型", "悦容美甲美睫"), sellerNames(sellers));

        filter(list, 2, 4); // 排序方式: 人均最高
        assertEquals("人均最高", text(list, R.id.w_menu_sort));
        // The chosen option's text becomes the sort heading, and the two sellers swap places.
        assertEquals(List.of("悦容美甲美睫", "丝域造型"), sellerNames(sellers));

        filter(list, 1, 1); // 区域范围 (no address passed): 福田区
        assertEquals("福田区", text(list, R.id.w_menu_category));
        // The district's name becomes the category heading, and only the one seller in that
        // district remains.
        assertEquals(List.of("丝域造型"), sellerNames(sellers));
    }

    @Test
    public void sellerPageFavouritesCallsAndShares() throws Exception {
        // Row 0 is the first seller; its detail loads asynchronously, so the header is read only
        // after the seller field is set.
        SellerListActivity list = openSellers();
        ((ListView) list.findViewById(R.id.seller_list_layout)).performItemClick(new View(list), 0, 0);
        SellerDetailActivity detail = next(list, SellerDetailActivity.class);
        waitFor(() -> ReflectionHelpers.getField(detail, "seller") != null);
        View header = ReflectionHelpers.getField(detail, "headerView");
        assertEquals("丝域造型", text(header, R.id.seller_detail_company_name));
        assertEquals("2张", text(header, R.id.seller_attachment_count));

        // The toast appears at once but the collect reaches the store asynchronously, so the store
        // is polled; its key is the member id and the company id joined by a colon, here company
        // 1.
        tap(header.findViewById(R.id.seller_detail_favorite));
        assertEquals("已收藏", toast());
        waitFor(() -> store.collects.contains(me.id() + ":1"));

        tap(header.findViewById(R.id.seller_detail_call));
        // The call button starts a dial intent whose data is a tel: URI with the seller's number.
        assertEquals("tel:0755-83000001", shadowOf(detail).getNextStartedActivity().getDataString());

        // 李娜's card: her profile popup books her
        View card = item((RecyclerView) header.findViewById(R.id.seller_employee_list), 1);
        // The card comes from the item helper, so it does not need to be laid out; its contact
        // button opens a profile popup, and the popup's submit starts booking with the worker id
        // extra.
        assertEquals("Lina", text(card, R.id.list_item_employer_card_name));
        tap(card.findViewById(R.id.list_item_employer_card_contact));
        tap(popupView(R.id.empSubmit));
        assertEquals("102", shadowOf(detail).getNextStartedActivity().getStringExtra("param_worker_id"));

        tap(header.findViewById(R.id.seller_detail_share));
        // The share popup's item sends a request through the WeChat API class used here, which
        // keeps the last request; the scene is a chat session, the title joins the sharer's
        // account with the seller name, the link carries the company and member ids, and the
        // detail screen then finishes.
        CustomPopup share = ReflectionHelpers.getField(detail, "sharePopup");
        tap(share.findViewById(R.id.opSellerCall));
        SendMessageToWX.Req sent = (SendMessageToWX.Req) StandInWXApi.getLastRequest();
        assertEquals(SendMessageToWX.Req.WXSceneSession, sent.scene);
        assertEquals("来至13800000001推荐丝域造型", sent.message.title);
        assertTrue(((WXWebpageObject) sent.message.mediaObject).webpageUrl.contains("/company_id/1/member_id/" + me.id()));
        assertTrue(detail.isFinishing());
    }

    /** A holder of the list bound to item `position`, as the list shows it. */
    @SuppressWarnings("unchecked")
    static View item(RecyclerView list, int position) {
        // Creates and binds a fresh holder through the adapter rather than looking for a laid-out
        // child, so any position works whether or not the list has laid it out; the view is not
        // attached to the list, so only its content and click listeners are of use.
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(list, adapter.getItemViewType(position));
        adapter.onBindViewHolder(holder, position);
        return holder.itemView;
    }

    /** The first day of the booking week (after today) on which 李娜 (worker 102, off on Wednesdays) works. */
    static int workingDay(SellerSchedule schedule) {
        // Starts at 1 to skip today at index 0 and returns the first index whose date is not ISO
        // day-of-week 3 (Wednesday); the entries must parse as ISO dates. Example: if index 1 is a
        // Wednesday and index 2 a Thursday, it returns 2.
        for (int i = 1; ; i++) {
            if (LocalDate.parse(schedule.getWeek_list().get(i)).getDayOfWeek().getValue() != 3) {
                return i;
            }
        }
    }

    @Test
    public void employeesFreeHourIsBookedOnAChosenDay() throws Exception {
        Intent intent = new Intent(TodoTimesApplication.getInstance(), SellerAppointActivity.class)
                .putExtra("param_company_id", "1").putExtra("param_comany_name", "丝域造型").putExtra("param_company_type", "员工");
        SellerAppointActivity appoint = open(SellerAppointActivity.class, intent);
        waitFor(() -> ReflectionHelpers.getField(appoint, "schedule") != null);
        // The first schedule loaded is today's; its week_list holds the dates that the day tabs
        // stand for.
        SellerSchedule today = ReflectionHelpers.getField(appoint, "schedule");
        String day = today.getWeek_list().get(workingDay(today));

        // today's grid scrolled 80 px, then the chosen day's 60 px; 10:00 (row 1, quarter 4) of 李娜 (column 1
        // of 2): its label stands on that row, and the box covers that slot
        RecyclerView grid = (RecyclerView) appoint.findViewById(R.id.seller_content_list);
        // Scrolling today's grid before switching day lets the test check that the new day's grid
        // and time column line up after a second scroll, not only at offset zero.
        grid.scrollBy(0, 80);
        tap(item((RecyclerView) appoint.findViewById(R.id.week_day_list), workingDay(today)));
        // The day switch counts as done once the reloaded schedule's first hour entry starts with
        // the chosen date.
        waitFor(() -> ((SellerSchedule) ReflectionHelpers.getField(appoint, "schedule")).getAll_hour_date().get(0).startsWith(day));
        grid.scrollBy(0, 60);
        // 4 × 2 + 1 = 9: quarter 4 in the column of the second employee, with two columns per row;
        // it must be laid out, hence findViewByPosition after the scroll.
        View slot = grid.getLayoutManager().findViewByPosition(4 * 2 + 1);
        RecyclerView times = (RecyclerView) appoint.findViewById(R.id.column_date_list);
        // The hour label at position 1 of the time column must have the same top as the slot,
        // which holds only if the two lists scrolled in step.
        assertEquals(slot.getTop(), times.getLayoutManager().findViewByPosition(1).getTop());
        tap(slot);
        View box = appoint.findViewById(R.id.dray_scale_layout);
        assertEquals(View.VISIBLE, box.getVisibility());
        assertEquals(slot.getLeft() + "," + slot.getTop(), box.getLeft() + "," + box.getTop());
        tap(appoint, R.id.seller_appoint_time);
        CustomPopup confirm = ReflectionHelpers.getField(appoint, "popup");
        // The confirm popup shows the chosen date with the slot's start time and the employee's
        // name.
        assertEquals(day + " 10:00:00", text(confirm.getPopupWindow().getContentView(), R.id.taskBeginTime));
        assertEquals("李娜", text(confirm.getPopupWindow().getContentView(), R.id.taskHeaderName));
        tap(confirm.findViewById(R.id.taskSubmit));

        // The success screen starts after the order is posted, so waiting for it means the order
        // is already in the store.
        waitFor(() -> shadowOf(appoint).peekNextStartedActivity() != null);
        Store.Order order = store.orders.values().iterator().next();
        assertEquals("102", order.get("worker_id"));
        // Only this order exists, and its end lies one hour after the 10:00 start the popup
        // showed.
        assertEquals(day + " 11:00:00", order.get("order_end_time"));
        assertEquals(me.id(), order.get("member_id"));
        AppointSuccussActivity result = next(appoint, AppointSuccussActivity.class);
        WebView page = ReflectionHelpers.getField(result, "webView");
        // The success page loads a URL that ends with the new order's id.
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("/order_success/order_id/" + order.get("order_id")));
    }

    @Test
    public void dayGridMarksBookingsAndBreaksPerEmployeeAndOnlyFreeSlotsTakeTheBox() throws Exception {
        // 丝域造型 opens 09:00; 王磊 (column 0) breaks 12:00-13:00, 李娜 (column 1) 12:30-13:30, each off one weekday
        LocalDate today = LocalDate.now();
        // Picks the employee who works today, since each one has one weekday off: on Monday (ISO
        // 1) column 1, otherwise column 0; the worker id posted below is "10" + (column + 1), so
        // 101 or 102.
        int column = today.getDayOfWeek().getValue() == 1 ? 1 : 0;
        // Books 10:00–11:00 today for that worker before the screen opens, so the first schedule
        // load already contains it.
        post("shop/add_order", "{\"member_id\":\"" + me.id() + "\",\"worker\":[{\"worker_id\":\"10" + (column + 1)
                + "\",\"order_start_time\":\"" + today + " 10:00:00\",\"order_end_time\":\"" + today + " 11:00:00\"}]}");
        Intent intent = new Intent(TodoTimesApplication.getInstance(), SellerAppointActivity.class)
                .putExtra("param_company_id", "1").putExtra("param_comany_name", "丝域造型").putExtra("param_company_type", "员工");
        SellerAppointActivity appoint = open(SellerAppointActivity.class, intent);
        waitFor(() -> ReflectionHelpers.getField(appoint, "schedule") != null);
        List<FilterOptionBean> slots = ReflectionHelpers.getField(appoint, "slots");

        // 12 × 4 × 2 = 96 entries, indexed quarter × 2 + column.
        assertEquals(12 * 4 * 2, slots.size()); // 12 hours of 4 quarters, 2 employees
        // booked 10:00-11:00: quarters 4..7 of the column, labelled on the middle one
        for (int q = 0; q < 12 * 4; q++) {
            // Because && binds tighter than ||, this reads as: booked quarters 4..7 give "2";
            // otherwise the break, quarters 12..15 in column 0 or 14..17 in column 1, gives "1";
            // everything else gives "0".
            String expected = q >= 4 && q < 8 ? "2" : q >= 12 && q < 16 && column == 0 || q >= 14 && q < 18 && column == 1 ? "1" : "0";
            assertEquals("quarter " + q, expected, slots.get(q * 2 + column).getStatus());
        }
        // Quarter 6 sits inside the booked run 4..7; its index is 12 in column 0 and 13 in column
        // 1.
        assertEquals("已预约", slots.get(6 * 2 + column).getLabel());
        // The break label falls on quarter 14 for column 0 (run 12..15, index 28) and on quarter
        // 16 for column 1 (run 14..17, index 33).
        assertEquals("不上班", slots.get((column == 0 ? 14 : 16) * 2 + column).getLabel());

        RecyclerView grid = (RecyclerView) appoint.findViewById(R.id.seller_content_list);
        // Quarter 5 is booked, so the tap leaves the selection box hidden.
        tap(item(grid, 5 * 2 + column));
        assertEquals(View.GONE, appoint.findViewById(R.id.dray_scale_layout).getVisibility());
        // Quarter 9 is free; the box shows, and selectedRow is the hour row 9 / 4 = 2 in integer
        // division.
        tap(item(grid, 9 * 2 + column));
        assertEquals(View.VISIBLE, appoint.findViewById(R.id.dray_scale_layout).getVisibility());
        assertEquals(2, (int) ReflectionHelpers.getField(appoint, "selectedRow"));
        assertEquals(column, (int) ReflectionHelpers.getField(appoint, "selectedColumn"));
    }
}
