/*
 * Checks the order details screen, reached either by tapping a row of My Orders or built directly
 * from a parsed order by OrdersKit.details without a server request. Dialog texts are read through
 * OrdersKit.message and dismissed with OrdersKit.ok. reachedSteps counts the steps drawn as
 * reached from the colour of each step's line, which several tests compare with an expected
 * number. The cancel test also hands the details screen's result back to the home activity to see
 * the list change, then reopens the list to see the server's state.
 */
package com.telnovio.orders;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.telnovio.R;
import com.telnovio.TestKit;
import com.telnovio.home.HomeKit;
import com.telnovio.view.activity.HomeActivity;
import com.telnovio.view.activity.OrderHistoryActivity;
import com.telnovio.view.activity.TrackOrderActivity;
import com.telnovio.view.activity.WebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** An order's details from its row: items, address, status steps, cancel, invoice, tracking. */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailsTest {

    @Before
    public void server() {
        TestKit.await(() -> true);
    }

    @Test
    public void aRowOpensItsItemAddressAndStepsAndNeedHelpOpensTheContactPage() throws Exception {
        // A fresh customer with a single order of two products, so row 0 of the list is this
        // order's first item.
        String id = OrdersKit.order(OrdersKit.customer(), 1006, 1010);
        HomeActivity home = OrdersKit.home();
        RecyclerView list = OrdersKit.orders(home);
        OrderHistoryActivity details = OrdersKit.details(OrdersKit.tap(home, HomeKit.row(list, 0)));
        View screen = details.findViewById(R.id.viewContainer);
        assertEquals(id, OrdersKit.text(screen, R.id.orderId));
        assertEquals("Slim Fit Polo", OrdersKit.text(screen, R.id.prodName));
        // The order's grand total: both items, 5.900 + 11.900, and the 1.000 shipping charge.
        assertEquals("KWD 18.800", OrdersKit.text(screen, R.id.grandTotal));
        assertEquals("Hana  Saleh", OrdersKit.text(screen, R.id.shippingName));
        assertEquals("55500000", OrdersKit.text(screen, R.id.phoneNumber));
        assertEquals("Block 10\nSalmiya, KW-22001", OrdersKit.text(screen, R.id.shippingAddress));
        RecyclerView steps = details.findViewById(R.id.orderSteps);
        assertEquals("Ordered", OrdersKit.text(HomeKit.row(steps, 0), R.id.stepName));
        assertEquals("Delivered", OrdersKit.text(HomeKit.row(steps, 3), R.id.stepName));
        // A new order has only its first step, Ordered, drawn as reached.
        assertEquals(1, reachedSteps(details));

        details.findViewById(R.id.needHelp).performClick();
        // The started Intent is read from the shadow; the web page activity itself is not
        // launched.
        Intent page = shadowOf(details).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://shop.example/contact-us-mobile", page.getStringExtra(WebViewActivity.URL));
    }

    @Test
    public void theStepsFollowTheStatusLabel() throws Exception {
        String[] labels = {"Pending", "Packed", "shipped", "Complete", "Canceled"};
        // Parallel arrays read at the same index: e.g. "Packed" expects 2 reached steps with the
        // bar at 38, and "Canceled" expects the same 1 step and 12 as "Pending" but its own
        // message.
        int[] reached = {1, 2, 3, 4, 1}, progress = {12, 38, 64, 100, 12};
        int[] message = {R.string.orders_placed, R.string.order_packed, R.string.order_shipped, R.string.order_delivered,
                R.string.order_canceled};
        for (int i = 0; i < labels.length; i++) {
            OrderHistoryActivity details = OrdersKit.details("100000001", labels[i]);
            // The label is passed as the assertion message so a failure names the status that
            // broke.
            assertEquals(labels[i], reached[i], reachedSteps(details));
            assertEquals(labels[i], progress[i], ((ProgressBar) details.findViewById(R.id.stepProgress)).getProgress());
            assertEquals(details.getString(message[i]), OrdersKit.text(details.findViewById(R.id.viewContainer), R.id.orderStatusMsg));
        }
    }

    @Test
    public void cancelingAnOrderChangesItOnTheServerAndInTheList() throws Exception {
        // Two products give two rows with the same order id; row 1 is the second item.
        String id = OrdersKit.order(OrdersKit.customer(), 1010, 1013);
        HomeActivity home = OrdersKit.home();
        RecyclerView list = OrdersKit.orders(home);
        // The Intent is kept so the details result can be delivered for this very request.
        Intent open = OrdersKit.tap(home, HomeKit.row(list, 1));
        OrderHistoryActivity details = OrdersKit.details(open);
        details.findViewById(R.id.cancelOrder).performClick();
        // Cancel first asks for confirmation; OK sends the cancel and a second dialog reports it.
        assertEquals(details.getString(R.string.cancel_message), OrdersKit.message());
        OrdersKit.ok();
        assertEquals(details.getString(R.string.order_canceled), OrdersKit.message());
        OrdersKit.ok();
        assertEquals(OrderHistoryActivity.CANCEL_CODE, shadowOf(details).getResultCode());
        // Delivers the details result to home, since the details activity was built on its own and
        // not started from home.
        shadowOf(home).receiveResult(open, OrderHistoryActivity.CANCEL_CODE, null);
        assertEquals("Canceled", OrdersKit.text(HomeKit.row(list, 0), R.id.statusLabel));
        // Both rows belong to the canceled order, so the untapped row changes too.
        assertEquals("Canceled", OrdersKit.text(HomeKit.row(list, 1), R.id.statusLabel));

        // Opening My Orders again fetches the list anew, showing the cancel was kept on the
        // server.
        RecyclerView again = OrdersKit.orders(home);
        assertEquals(id, OrdersKit.text(HomeKit.row(again, 0), R.id.orderId));
        assertEquals("Canceled", OrdersKit.text(HomeKit.row(again, 0), R.id.statusLabel));
    }

    @Test
    public void cancelAndInvoiceAreRefusedByStatusAndAnUnknownOrderGetsNoInvoice() throws Exception {
        OrdersKit.details("100000001", "Complete").findViewById(R.id.cancelOrder).performClick();
        assertEquals("A completed order cannot be canceled", OrdersKit.message());
        OrdersKit.details("100000001", "Canceled").findViewById(R.id.cancelOrder).performClick();
        assertEquals("This order is already canceled", OrdersKit.message());
        OrdersKit.details("100000001", "Pending").findViewById(R.id.invoiceRequest).performClick();
        assertEquals("You can request an invoice once the order is complete", OrdersKit.message());
        // An order id with no order behind it gets the invoice failure message even with a
        // Complete label.
        OrdersKit.details("999999999", "Complete").findViewById(R.id.invoiceRequest).performClick();
        assertEquals("The invoice could not be sent. Please try again.", OrdersKit.message());
    }

    @Test
    public void aCompleteOrderGetsItsInvoice() throws Exception {
        // Signs in the seeded customer, who has one order per status, so rowWith finds the needed
        // row.
        OrdersKit.sara();
        HomeActivity home = OrdersKit.home();
        RecyclerView list = OrdersKit.orders(home);
        OrderHistoryActivity details = OrdersKit.details(OrdersKit.tap(home, HomeKit.row(list, OrdersKit.rowWith(list, "Complete"))));
        details.findViewById(R.id.invoiceRequest).performClick();
        assertEquals(details.getString(R.string.invoice_sent), OrdersKit.message());
    }

    @Test
    public void aShippedOrderOpensItsTrackingPageAndAPendingOneHasNone() throws Exception {
        OrdersKit.sara();
        HomeActivity home = OrdersKit.home();
        RecyclerView list = OrdersKit.orders(home);
        View shipped = HomeKit.row(list, OrdersKit.rowWith(list, "Shipped"));
        Intent intent = OrdersKit.tap(home, shipped.findViewById(R.id.trackOrder));
        // Built from the tapped Intent so the tracking screen gets the extras the row put into it.
        TrackOrderActivity track = Robolectric.buildActivity(TrackOrderActivity.class, intent).setup().get();
        assertEquals("Track Order", track.getSupportActionBar().getTitle());
        // The loaded tracking page ends with the shipped row's order id.
        assertEquals("https://storefront.example/track/" + OrdersKit.text(shipped, R.id.orderId),
                shadowOf((WebView) track.findViewById(R.id.webView)).getLastLoadedUrl());

        HomeKit.row(list, OrdersKit.rowWith(list, "Pending")).findViewById(R.id.trackOrder).performClick();
        assertEquals("Tracking details not found", OrdersKit.message());
    }

    /** The steps the details screen's step list draws as reached. */
    private static int reachedSteps(OrderHistoryActivity details) {
        RecyclerView steps = details.findViewById(R.id.orderSteps);
        int reached = 0;
        for (int i = 0; i < steps.getAdapter().getItemCount(); i++) {
            View line = HomeKit.row(steps, i).findViewById(R.id.stepLine);
            // Counts a step as reached when its line's ColorDrawable colour equals colorPrimary.
            reached += ((ColorDrawable) line.getBackground()).getColor() == details.getResources().getColor(R.color.colorPrimary) ? 1 : 0;
        }
        return reached;
    }
}
