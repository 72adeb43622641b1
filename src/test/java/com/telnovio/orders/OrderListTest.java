/*
 * Checks My Orders: one row per ordered item, paging that loads ten orders at a time when the last
 * row is bound, an answer that arrives after the screen was left, and the status and date filter.
 * Each test signs in a fresh customer and clears OrdersFragment's static filter fields, which
 * would otherwise carry over between tests. Orders are placed and canceled through OrdersKit, then
 * the screen is opened with OrdersKit.orders and awaited with OrdersKit.loaded. The filter helper
 * runs OrderFilterActivity on its own and feeds its result back to the home activity.
 */
package com.telnovio.orders;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.telnovio.R;
import com.telnovio.TestKit;
import com.telnovio.home.HomeKit;
import com.telnovio.util.AppPrefs;
import com.telnovio.view.activity.HomeActivity;
import com.telnovio.view.activity.OrderFilterActivity;
import com.telnovio.view.fragment.HomeFragment;
import com.telnovio.view.fragment.OrdersFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My orders: the list with one row per item, its paging, and the filter. */
@RunWith(RobolectricTestRunner.class)
public class OrderListTest {

    private String user;

    @Before
    public void customer() throws Exception {
        user = OrdersKit.customer();
        // Both filter fields are static, so a filter chosen in one test would still apply in the
        // next.
        OrdersFragment.selectedStatus = "";
        OrdersFragment.selectedDate = "";
    }

    @Test
    public void myOrdersShowsOneRowPerItemWithItsPriceAndStatus() throws Exception {
        // Two products in one order give two rows, both showing the same order id.
        String both = OrdersKit.order(user, 1010, 1013);
        RecyclerView list = OrdersKit.orders(OrdersKit.home());
        assertEquals(2, list.getAdapter().getItemCount());
        View first = HomeKit.row(list, 0), second = HomeKit.row(list, 1);
        assertEquals(both, OrdersKit.text(first, R.id.orderId));
        assertEquals(both, OrdersKit.text(second, R.id.orderId));
        assertEquals("Wireless Earbuds", OrdersKit.text(first, R.id.prodName));
        // Each row shows its own item's price, 11.900 and 8.000, not the order's total.
        assertEquals("KWD 11.900", OrdersKit.text(first, R.id.grandTotal));
        assertEquals("Monthly Contact Lenses (6 pack)", OrdersKit.text(second, R.id.prodName));
        assertEquals("KWD 8.000", OrdersKit.text(second, R.id.grandTotal));
        assertEquals("Pending", OrdersKit.text(second, R.id.statusLabel));
        assertTrue(OrdersKit.text(first, R.id.orderedOn).startsWith("Ordered on\n"));
    }

    @Test
    public void theLastRowLoadsTheNextTenOrdersUntilAShortPageAndAgainAfterAFailure() throws Exception {
        // Eleven orders make the first page of ten one short, leaving one order for the next page.
        for (int i = 0; i < 11; i++) {
            OrdersKit.cancel(OrdersKit.order(user, 1013));
        }
        HomeActivity home = OrdersKit.home();
        RecyclerView list = OrdersKit.orders(home);
        assertEquals(10, list.getAdapter().getItemCount());
        // Volley refuses a null user id and reports an error instead of sending.
        AppPrefs.setUserId(home, null);
        // Binding the last row of the first page asks for the next page, which fails here.
        HomeKit.row(list, 9);
        OrdersKit.loaded((View) list.getParent());
        // A failed next page keeps the existing rows and shows no error view.
        assertEquals(View.VISIBLE, list.getVisibility());
        assertNotEquals(View.VISIBLE, ((View) list.getParent()).findViewById(R.id.error_view).getVisibility());
        AppPrefs.setUserId(home, user);
        // Scrolling back to the last row binds it again.
        list.getAdapter().notifyItemChanged(9);
        // Row 9 bound again asks for the next page, now with a valid user, and the eleventh order
        // arrives.
        HomeKit.row(list, 9);
        OrdersKit.loaded((View) list.getParent());
        assertEquals(11, list.getAdapter().getItemCount());
        HomeKit.row(list, 10);
        OrdersKit.loaded((View) list.getParent());
        // Binding row 10, the new last row, leaves the count at 11.
        assertEquals(11, list.getAdapter().getItemCount());
    }

    @Test
    public void leavingBeforeTheListArrivesKeepsTheAppRunning() throws Exception {
        OrdersKit.cancel(OrdersKit.order(user, 1013));
        HomeActivity home = OrdersKit.home();
        HomeKit.row(home.findViewById(R.id.menuList), 4).performClick();
        // Runs the fragment switch at once, so back is pressed before the orders request can
        // answer.
        home.getSupportFragmentManager().executePendingTransactions();
        assertTrue(HomeKit.top(home) instanceof OrdersFragment);
        home.onBackPressed();
        // The answer still fills the static orderList after the fragment is gone; reaching the
        // next line shows the activity kept running.
        TestKit.await(() -> OrdersFragment.orderList.size() == 1);
        assertTrue(HomeKit.top(home) instanceof HomeFragment);
    }

    @Test
    public void theFilterShowsOnlyOrdersOfTheChosenStatusAndDates() throws Exception {
        String canceled = OrdersKit.order(user, 1010);
        OrdersKit.cancel(canceled);
        OrdersKit.order(user, 1006);
        HomeActivity home = OrdersKit.home();
        RecyclerView list = OrdersKit.orders(home);
        assertEquals(2, list.getAdapter().getItemCount());

        // Status row 4 is Canceled, so only the canceled order remains.
        filter(home, list, 4, -1);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(canceled, OrdersKit.text(HomeKit.row(list, 0), R.id.orderId));

        // Canceled again clears the status; the previous year has no orders, the last 30 days both.
        filter(home, list, 4, 3);
        // With no orders for the chosen dates the list is hidden and the error view shows the
        // no-orders text.
        assertEquals(View.GONE, list.getVisibility());
        assertEquals(home.getString(R.string.no_order_found), OrdersKit.text((View) list.getParent(), R.id.error_view));
        // Date row 0 is the last 30 days, which covers both orders.
        filter(home, list, -1, 0);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(home.getString(R.string.last30Days), OrdersFragment.selectedDate);
    }

    /** Opens the filter, taps the status and date rows (-1: none), taps Done and hands the result back. */
    private static void filter(HomeActivity home, RecyclerView list, int status, int date) {
        // The filter button's Intent is kept to deliver the result for that request.
        Intent intent = OrdersKit.tap(home, ((View) list.getParent()).findViewById(R.id.filterFab));
        OrderFilterActivity screen = Robolectric.buildActivity(OrderFilterActivity.class, intent).setup().get();
        if (status >= 0) {
            HomeKit.row(screen.findViewById(R.id.statusRecycler), status).performClick();
        }
        if (date >= 0) {
            HomeKit.row(screen.findViewById(R.id.datesRecycler), date).performClick();
        }
        screen.findViewById(R.id.done).performClick();
        // Done must end the screen with SUCCESS_CODE before its result intent is passed on.
        assertEquals(OrderFilterActivity.SUCCESS_CODE, shadowOf(screen).getResultCode());
        shadowOf(home).receiveResult(intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        // Waits for the list to reload with the new filter.
        OrdersKit.loaded((View) list.getParent());
    }
}
