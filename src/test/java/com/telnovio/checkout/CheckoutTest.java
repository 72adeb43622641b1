/*
 * Drives checkout end to end under Robolectric against the shop server behind ShopServer. Before
 * each test a signed-in home screen is opened, and most tests then create an address or cart lines
 * through CartKit and walk delivery, the address picker, the summary and place order one screen at
 * a time. next() picks up each activity a screen starts and builds it, browse() follows the KNET
 * and card pages' redirects, and back() hands their results to place order. Orders are checked
 * through the server's order list, and reset() clears the static paid and order-placed flags after
 * each test.
 */
package com.telnovio.checkout;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import com.telnovio.R;
import com.telnovio.TestKit;
import com.telnovio.cart.CartKit;
import com.telnovio.databases.DbHelper;
import com.telnovio.home.HomeKit;
import com.telnovio.payment.DebitCreditWebActivity;
import com.telnovio.payment.KnetWebActivity;
import com.telnovio.util.ActivityHolder;
import com.telnovio.view.activity.CheckoutActivity;
import com.telnovio.view.activity.DeliveryActivity;
import com.telnovio.view.activity.HomeActivity;
import com.telnovio.view.activity.PlaceOrderActivity;
import com.telnovio.view.activity.SelectAddress;
import com.telnovio.view.activity.ThankuActivity;
import com.telnovio.view.fragment.HomeFragment;
import com.telnovio.view.fragment.MyCartFragment;
import com.telnovio.view.fragment.OrdersFragment;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.net.HttpURLConnection;
import java.net.URL;

import shopserver.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Checkout from the cart and buy now, paid on delivery, by KNET or by card, and the checks on the way. */
@RunWith(RobolectricTestRunner.class)
public class CheckoutTest {

    /**
     * Kept as a controller rather than an activity so tests can pause and resume home after the
     * thank-you screen.
     */
    private ActivityController<HomeActivity> home;

    /**
     * Runs before every test, so each test starts from its own signed-in home screen.
     */
    @Before
    public void signIn() throws Exception {
        home = CartKit.home();
    }

    /** The gateways answer unpaid again; a test that stops on thank-you leaves no order flag for the next. */
    @After
    public void reset() {
        // Static and shared with the server code, so a test that set it true would make the next
        // test's first payment succeed.
        ShopServer.paid = false;
        ActivityHolder.isOrderPlaced = false;
    }

    /**
     * Creates one shipping address on the server for the signed-in customer; delivery and the
     * picker later show it as "Mona Adel".
     */
    private void address() throws Exception {
        CartKit.model(home.get(), "address/create", "address_type", "shipping", "firstname", "Mona", "lastname", "Adel",
                "telephone", "55501234", "city", "Salmiya", "address1", "Salem St,Salmiya,Block 10", "address2", "Building 12,Flat 4");
    }

    /** Waits for the screen the activity starts, checks its type and opens it. */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // A one-slot array because the polled lambda cannot assign a local variable.
        Intent[] started = new Intent[1];
        // Polls until the activity has started another one; getNextStartedActivity also consumes
        // that intent, so each started screen can be taken only once.
        TestKit.await(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(type.getName(), started[0].getComponent().getClassName());
        // setup() runs create, start and resume with the real intent, so the new screen reads the
        // same extras the app passed.
        return Robolectric.buildActivity(type, started[0]).setup().get();
    }

    private static String text(Activity screen, int id) {
        return CartKit.text(screen.getWindow().getDecorView(), id);
    }

    /**
     * Opens the cart from the toolbar, waits for it to show, then taps checkout; callers then wait
     * for the delivery screen or a dialog.
     */
    private MyCartFragment cart() {
        shadowOf(home.get()).clickMenuItem(R.id.action_cart);
        TestKit.await(() -> HomeKit.top(home.get()) instanceof MyCartFragment);
        HomeKit.top(home.get()).getView().findViewById(R.id.btn_cart_checkout).performClick();
        return (MyCartFragment) HomeKit.top(home.get());
    }

    /** Opens the product from the home screen's featured strip and picks in its sheets: a container id, then a row. */
    private View product(String name, int... containerAndRow) {
        View page = HomeKit.openFeatured(home.get(), name);
        // The ids come in pairs, so product(name, R.id.colorContainer, 1) opens the colour sheet
        // and picks its second row; an odd count would fail on i + 1.
        for (int i = 0; i < containerAndRow.length; i += 2) {
            page.findViewById(containerAndRow[i]).performClick();
            // Lets the sheet open before pick() reads the latest dialog.
            TestKit.settle();
            HomeKit.pick(containerAndRow[i + 1]);
        }
        return page;
    }

    /** Delivery: the address from SelectAddress, then the summary with its total, then place order. */
    private PlaceOrderActivity deliver(DeliveryActivity delivery, String total) {
        // The first confirm, with no address chosen yet, opens the address picker.
        delivery.findViewById(R.id.confirm).performClick();
        SelectAddress select = next(delivery, SelectAddress.class);
        // Waits until the picker has handed its preselected address back to delivery.
        TestKit.await(() -> text(delivery, R.id.name).equals("Mona Adel"));
        select.findViewById(R.id.btnDeliverHere).performClick();
        // The second confirm, now with an address, moves on to the summary.
        delivery.findViewById(R.id.confirm).performClick();
        CheckoutActivity summary = next(delivery, CheckoutActivity.class);
        assertEquals(total, text(summary, R.id.totalAmount));
        assertEquals("", text(summary, R.id.totalShippingCost)); // the summary computes no shipping charge
        summary.findViewById(R.id.btn_pay_now).performClick();
        // Waits for place order to load before the caller reads its totals; in the first test its
        // total, KWD 16.000, is 1.000 more than the summary's KWD 15.00.
        return loaded(next(summary, PlaceOrderActivity.class));
    }

    /** Place order as the summary opens it for one pair of earbuds from the cart. */
    private PlaceOrderActivity placeOrder() {
        // Set before setup() runs the activity's lifecycle, since place order is built here
        // directly rather than started by the summary.
        ActivityHolder.isFromCart = true;
        return loaded(Robolectric.buildActivity(PlaceOrderActivity.class, new Intent(home.get(), PlaceOrderActivity.class)
                .putExtra("productData", "[{\"product_id\":1010,\"qty\":1}]").putExtra("price", "11.90")).setup().get());
    }

    private static PlaceOrderActivity loaded(PlaceOrderActivity order) {
        View screen = order.getWindow().getDecorView();
        // Ready means all three payment methods are listed, the shipping field is filled and the
        // progress bar is gone; place() relies on exactly three rows.
        TestKit.await(() -> CartKit.count(screen, R.id.paymentModeRecycler) == 3 && !text(order, R.id.totalShippingCost).isEmpty()
                && screen.findViewById(R.id.vPBPlaceOrderActivity).getVisibility() == View.GONE);
        return order;
    }

    /** Chooses the payment method by its title and taps Place Order. */
    private static void place(PlaceOrderActivity order, String method) {
        RecyclerView methods = order.findViewById(R.id.paymentModeRecycler);
        // Visits the three rows loaded() waited for and taps each whose title matches; with no
        // match none is chosen, yet Place Order is still tapped.
        for (int i = 0; i < 3; i++) {
            View row = HomeKit.row(methods, i);
            if (method.equals(CartKit.text(row, R.id.categoryName))) {
                row.performClick();
            }
        }
        order.findViewById(R.id.btnPlaceOrder).performClick();
    }

    /** Acts as the web view's browser: follows the stand-in's redirects from the loaded page and reports where it ends. */
    private static <T extends Activity> T browse(T payment) throws Exception {
        WebView web = payment.findViewById(R.id.webView);
        String url = shadowOf(web).getLastLoadedUrl();
        while (true) {
            // Redirects are followed by hand so the final URL is known, e.g. a 302 gives 302 / 100
            // = 3 and the loop reads its Location header, while a 200 ends it.
            HttpURLConnection page = (HttpURLConnection) new URL(url).openConnection();
            page.setInstanceFollowRedirects(false);
            if (page.getResponseCode() / 100 != 3) {
                break;
            }
            url = page.getHeaderField("Location");
        }
        // Reports the final page to the screen's own WebViewClient, which reads the result from
        // that URL.
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
        return payment;
    }

    /** Hands the finished payment screen's result back to place order. */
    private static void back(PlaceOrderActivity order, Activity payment) {
        // The payment screen must have finished itself with a result before it is handed back.
        assertTrue(payment.isFinishing());
        // Delivers the payment screen's result code and data to place order as the answer to the
        // intent that started it.
        shadowOf(order).receiveResult(payment.getIntent(), shadowOf(payment).getResultCode(), shadowOf(payment).getResultIntent());
    }

    private JSONObject lastOrder() throws Exception {
        // The first entry of the first page of the order list; the tests read the newest order
        // there.
        return ((JSONArray) CartKit.model(home.get(), "order/getOrderList", "start", "1")).getJSONObject(0).getJSONObject("order_status");
    }

    private void awaitStatus(String label) {
        // The status changes after the thank-you screen shows, so it is polled rather than read
        // once.
        TestKit.await(() -> {
            try {
                return label.equals(lastOrder().getString("status_label"));
            } catch (Exception e) {
                // Rethrown unchecked so the polled condition throws no checked exception.
                throw new IllegalStateException(e);
            }
        });
    }

    /** The failure dialog of a payment screen: its message, then OK. */
    private static String failed() {
        // Read before OK is tapped, while the dialog is still the latest one.
        String message = CartKit.dialogText();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        return message;
    }

    @Test
    public void cashOnDeliveryFromTheCartReachesThankYouAndTheOrderList() throws Exception {
        address();
        // Row 1 of the colour sheet is chosen before the dress is added to the cart.
        product("Floral Summer Dress", R.id.colorContainer, 1).findViewById(R.id.addToCartButton).performClick();
        cart();
        // The cart's checkout starts delivery from the home activity, not from the fragment.
        PlaceOrderActivity order = deliver(next(home.get(), DeliveryActivity.class), "KWD 15.00");
        assertEquals("KWD 16.000", text(order, R.id.totalAmount));
        place(order, "Cash On Delivery");
        ThankuActivity thanks = next(order, ThankuActivity.class);
        // The colour chosen on the product page, Pink, shows in the ordered line's picture.
        assertTrue(lastOrder().getJSONArray("items").getJSONObject(0).getString("product_image_url").endsWith("floral-dress-pink.png"));
        // The local cart database is emptied by the time thank-you shows, while the server's count
        // is polled below because it empties separately.
        assertEquals(0, DbHelper.getInstance(thanks).getCartCount());
        TestKit.await(() -> {
            try {
                return Integer.valueOf(0).equals(CartKit.model(home.get(), "cart/getcartCount"));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        thanks.findViewById(R.id.ok).performClick();
        // OK closes thank-you and place order together.
        assertTrue(thanks.isFinishing() && order.isFinishing());

        // Pausing and resuming home lets it react to the placed order; it then returns to
        // HomeFragment.
        home.pause().resume();
        TestKit.await(() -> HomeKit.top(home.get()) instanceof HomeFragment);
        // Drawer entry 4 is the order list, which should now hold just this order.
        RecyclerView orders = HomeKit.drawer(home.get(), 4, OrdersFragment.class).getView().findViewById(R.id.recycler_orderList);
        TestKit.await(() -> orders.getAdapter().getItemCount() == 1);
        assertEquals(thanks.getIntent().getStringExtra(ThankuActivity.ORDER_ID), CartKit.text(HomeKit.row(orders, 0), R.id.orderId));
        assertEquals("Floral Summer Dress", CartKit.text(HomeKit.row(orders, 0), R.id.prodName));
    }

    @Test
    public void buyNowOrdersTheOneProductAndLeavesTheCart() throws Exception {
        address();
        // A different product already in the cart, so the test can show buy now leaves it there.
        CartKit.put(home.get(), 1012, 1);
        // Size row 2 turns the page's product into the variant with id 1013, which is the one
        // ordered.
        product("Monthly Contact Lenses (6 pack)", R.id.sizeContainer, 2).findViewById(R.id.buyNowButton).performClick();
        PlaceOrderActivity order = deliver(next(home.get(), DeliveryActivity.class), "KWD 8.50");
        place(order, "Cash On Delivery");
        ThankuActivity thanks = next(order, ThankuActivity.class);
        JSONArray items = lastOrder().getJSONArray("items");
        assertEquals(1, items.length());
        assertEquals("1013", items.getJSONObject(0).getString("product_id"));
        assertEquals("8.500", items.getJSONObject(0).getString("product_price")); // power -2.00, at the page's price
        // The cart still holds only the line put there before buy now.
        assertEquals(1, DbHelper.getInstance(thanks).getCartCount());

        thanks.findViewById(R.id.ok).performClick();
        home.pause().resume();
        TestKit.await(() -> HomeKit.top(home.get()) instanceof HomeFragment);
    }

    @Test
    public void knetUnpaidFailsAndLeavesTheOrderUnpaidThenPaidReachesThankYou() throws Exception {
        address();
        PlaceOrderActivity order = placeOrder();
        place(order, "KNET");
        KnetWebActivity knet = browse(next(order, KnetWebActivity.class));
        // The KNET failure message carries a transaction id after the first line, unlike the
        // card's.
        assertTrue(failed().startsWith("PAYMENT FAILED\nTransection Id: "));
        back(order, knet);
        // After a failed payment place order starts nothing, and the order created for it stays
        // Pending.
        assertNull(shadowOf(order).getNextStartedActivity());
        assertEquals("Pending", lastOrder().getString("status_label"));

        ShopServer.paid = true;
        // Paying again from the same place order screen opens a new KNET page.
        order.findViewById(R.id.btnPlaceOrder).performClick();
        knet = browse(next(order, KnetWebActivity.class));
        back(order, knet);
        ThankuActivity thanks = next(order, ThankuActivity.class);
        // Thank-you receives the id of the order just paid.
        assertEquals(lastOrder().getString("order_id"), thanks.getIntent().getStringExtra(ThankuActivity.ORDER_ID));
        awaitStatus("Processing");
    }

    @Test
    public void cardDeclinedFailsThenPaidReachesThankYou() throws Exception {
        address();
        PlaceOrderActivity order = placeOrder();
        place(order, "Credit / Debit Card");
        DebitCreditWebActivity card = browse(next(order, DebitCreditWebActivity.class));
        // The card page is asked for 12.900, three decimals and 1.000 more than the 11.90 passed
        // to place order.
        assertEquals("https://store.example/mobmigs/order.php?amount=12.900", shadowOf((WebView) card.findViewById(R.id.webView)).getLastLoadedUrl());
        // Unlike the KNET message, the card failure message has no transaction id.
        assertEquals("PAYMENT FAILED", failed());
        back(order, card);
        assertNull(shadowOf(order).getNextStartedActivity());
        assertEquals("Pending", lastOrder().getString("status_label"));

        ShopServer.paid = true;
        order.findViewById(R.id.btnPlaceOrder).performClick();
        // The second card attempt is followed through the paid answer and handed straight back.
        back(order, browse(next(order, DebitCreditWebActivity.class)));
        next(order, ThankuActivity.class);
        awaitStatus("Processing");
    }

    /** The card result page as the gateway sends it back, read by a new card screen. */
    private DebitCreditWebActivity cardResult(String query) {
        // Built directly with the payable amount, then given a result URL without browse(), so the
        // query is exactly what the test writes.
        DebitCreditWebActivity card = Robolectric.buildActivity(DebitCreditWebActivity.class, new Intent(home.get(), DebitCreditWebActivity.class)
                .putExtra(DebitCreditWebActivity.PAYABLE_AMOUNT, "12.900")).setup().get();
        WebView web = card.findViewById(R.id.webView);
        shadowOf(web).getWebViewClient().onPageFinished(web, "https://store.example/mobmigs/order_dr.php?" + query);
        return card;
    }

    @Test
    public void cardResultWithAnEmptyFieldIsReadAndWithoutAMessageFails() {
        // vpc_OrderInfo is present but empty; the result must still be read and succeed.
        DebitCreditWebActivity card = cardResult("vpc_Amount=12900&vpc_OrderInfo=&vpc_Message=Approved");
        assertEquals(DebitCreditWebActivity.SUCCESS, shadowOf(card).getResultCode());
        // The amount 12900 comes back as 12.9, that is divided by 1000.
        assertTrue(shadowOf(card).getResultIntent().getStringExtra(DebitCreditWebActivity.PAYMENT_DATA).contains("vpc_Amount: 12.9"));

        // This result has no vpc_Message, so the card screen shows the failure dialog and
        // finishes.
        card = cardResult("vpc_Amount=12900&vpc_TxnResponseCode=7");
        assertEquals("PAYMENT FAILED", failed());
        assertTrue(card.isFinishing());
    }

    /** The system hands the lines to delivery in a parcel; their stock still caps the quantity there. */
    @Test
    public void deliveryGivenTheLinesInAParcelKeepsTheirStock() throws Exception {
        CartKit.put(home.get(), 1011, 1);
        cart();
        Intent[] started = new Intent[1];
        TestKit.await(() -> (started[0] = shadowOf(home.get()).getNextStartedActivity()) != null);
        // Writing the intent to a parcel and reading it back copies the lines the way the system
        // passes them between processes.
        Parcel parcel = Parcel.obtain();
        started[0].writeToParcel(parcel, 0);
        // Rewinds to the start, or createFromParcel would read from the end of what was written.
        parcel.setDataPosition(0);
        DeliveryActivity delivery = Robolectric.buildActivity(DeliveryActivity.class, Intent.CREATOR.createFromParcel(parcel)).setup().get();
        parcel.recycle();
        HomeKit.row((RecyclerView) delivery.findViewById(R.id.itemList), 0).findViewById(R.id.tv_item_quantity_increase).performClick();
        // No dialog means the line's stock, carried through the parcel, allowed a quantity of two.
        assertNull(CartKit.dialogText());
        assertEquals(2, DbHelper.getInstance(delivery).getCartItems().get(0).getItemQty());
    }

    @Test
    public void anOutOfStockLineStopsCheckout() throws Exception {
        CartKit.put(home.get(), 1010, 1);
        // Product 1004 is the out-of-stock line; with it the cart shows the dialog and delivery
        // never starts.
        CartKit.put(home.get(), 1004, 1);
        cart();
        TestKit.await(() -> "Kindly remove out of stock products from your cart".equals(CartKit.dialogText()));
        assertNull(shadowOf(home.get()).getNextStartedActivity());
    }

    @Test
    public void withoutAnAddressDeliveryAsksForOneAndPlaceOrderRefuses() throws Exception {
        CartKit.put(home.get(), 1010, 1);
        cart();
        DeliveryActivity delivery = next(home.get(), DeliveryActivity.class);
        delivery.findViewById(R.id.confirm).performClick();
        SelectAddress select = next(delivery, SelectAddress.class);
        // Waits for the picker to finish loading an empty list before tapping.
        TestKit.await(() -> select.findViewById(R.id.vPBSelectAddressActivity).getVisibility() == View.GONE);
        select.findViewById(R.id.btnDeliverHere).performClick();
        // With no address chosen, delivery shows the placeholder text in the name field.
        assertEquals(delivery.getString(R.string.cart_select_delivery_address), text(delivery, R.id.name));
        delivery.findViewById(R.id.confirm).performClick();
        // Confirm without an address opens the picker again rather than the summary.
        next(delivery, SelectAddress.class);

        PlaceOrderActivity order = placeOrder();
        place(order, "Cash On Delivery");
        // Place order refuses here because the customer has no address at all.
        assertEquals(order.getString(R.string.cart_no_address), CartKit.dialogText());
    }

    /** Deleting the chosen address on the picker hands the next one on; a reload that finds none left clears the choice. */
    @Test
    public void deletingTheChosenAddressHandsOnTheNextAndAnEmptyReloadClearsTheChoice() throws Exception {
        // A billing address created first, so after the shipping one is deleted it is the one
        // handed on.
        CartKit.model(home.get(), "address/create", "address_type", "billing", "firstname", "Omar", "lastname", "Sami",
                "telephone", "55501235", "city", "Hawally", "address1", "Tunis St,Hawally,Block 2", "address2", "Building 9,Flat 7");
        address();
        CartKit.put(home.get(), 1010, 1);
        cart();
        DeliveryActivity delivery = next(home.get(), DeliveryActivity.class);
        delivery.findViewById(R.id.confirm).performClick();
        // Built as a controller so the picker can be paused and resumed later to reload its list.
        ActivityController<SelectAddress> select = Robolectric.buildActivity(SelectAddress.class,
                shadowOf(delivery).getNextStartedActivity()).setup();
        TestKit.await(() -> text(delivery, R.id.name).equals("Mona Adel"));
        // Row 1 is Mona Adel's address, the one delivery currently shows.
        HomeKit.row(select.get().findViewById(R.id.addressRecycler), 1).findViewById(R.id.deleteAddress).performClick();
        TestKit.await(() -> text(delivery, R.id.name).equals("Omar Sami"));

        // The only address left is removed on the server, out of the picker's sight.
        String left = ((JSONArray) CartKit.model(home.get(), "checkout/getAddressList")).getJSONObject(0).getString("entity_id");
        CartKit.model(home.get(), "address/delete", "address_id", left);
        // Resuming makes the picker reload; finding the list empty, it clears delivery's choice.
        select.pause().resume();
        TestKit.await(() -> text(delivery, R.id.name).equals(delivery.getString(R.string.cart_select_delivery_address)));
    }

    @Test
    public void anotherShippingAddressIsCheckedThenSavedAndTheOrderGoesThere() throws Exception {
        address();
        PlaceOrderActivity order = placeOrder();
        // Unticking the box shows the separate shipping form, which starts empty.
        order.findViewById(R.id.shippingSameAsBilling).performClick();
        place(order, "Cash On Delivery");
        // Each field is checked for an error after Place Order on the empty form.
        int[] ids = {R.id.firstName, R.id.lastName, R.id.mobileNumber, R.id.city, R.id.localArea, R.id.houseno, R.id.area, R.id.block, R.id.building};
        for (int id : ids) {
            assertTrue(((EditText) order.findViewById(id)).getError() != null);
        }
        // area is null because it is chosen from a list below; 5550123 has seven digits and is
        // rejected as a phone number.
        String[] values = {"Omar", "Sami", "5550123", "Hawally", "Tunis St", "7", null, "2", "9"};
        for (int i = 0; i < ids.length; i++) {
            // Skips area, whose value comes from the spinner dialog.
            if (values[i] != null) {
                ((EditText) order.findViewById(ids[i])).setText(values[i]);
            }
        }
        order.findViewById(R.id.area).performClick();
        // Item 2 of the area list fills the field, so its error clears.
        shadowOf((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.spinnerList)).performItemClick(2);
        order.findViewById(R.id.btnPlaceOrder).performClick();
        assertEquals(order.getString(R.string.enter_valid_phone), String.valueOf(((EditText) order.findViewById(R.id.mobileNumber)).getError()));
        assertNull(((EditText) order.findViewById(R.id.area)).getError());

        ((EditText) order.findViewById(R.id.mobileNumber)).setText("55507654");
        order.findViewById(R.id.btnPlaceOrder).performClick();
        next(order, ThankuActivity.class);
        JSONObject shipTo = lastOrder().getJSONObject("address").getJSONObject("shipping_address");
        assertEquals("Omar Hawally", shipTo.getString("firstname") + " " + shipTo.getString("city"));
    }
}
