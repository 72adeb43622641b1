package com.telnovio.orders;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.telnovio.R;
import com.telnovio.TestKit;
import com.telnovio.home.HomeKit;
import com.telnovio.network.VolleyApiRequest;
import com.telnovio.util.AppPrefs;
import com.telnovio.view.activity.HomeActivity;
import com.telnovio.view.activity.OrderHistoryActivity;
import com.telnovio.view.fragment.HomeFragment;
import com.telnovio.view.fragment.OrdersFragment;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the orders tests: customers with orders, the orders screen, a row's details. */
public final class OrdersKit {

    private OrdersKit() {
    }

    /** Signs in a new customer with one delivery address; returns its id. */
    static String customer() throws Exception {
        String id = HomeKit.signIn();
        HomeKit.post("address/create", "user_id", id, "address_type", "shipping", "firstname", "Hana", "lastname", "Saleh",
                "telephone", "55500000", "city", "Salmiya", "address1", "Block 10", "postcode", "22001", "country_id", "KW");
        return id;
    }

    /** Signs in the stand-in's seed customer, whose orders are Canceled, Complete, Shipped and Pending. */
    static void sara() throws Exception {
        TestKit.await(() -> true);
        JSONObject m = new JSONObject(HomeKit.post("customer/login", "username", "sara@example.com", "password", "secret123"))
                .getJSONObject("model");
        Context app = RuntimeEnvironment.getApplication();
        AppPrefs.setLoggedIn(app, true);
        AppPrefs.setEntityId(app, m.getString("entity_id"));
        AppPrefs.setUserId(app, m.getString("entity_id"));
        AppPrefs.setSession(app, m.getString("session"));
        AppPrefs.setUserName(app, m.getString("name"));
        AppPrefs.setEmail(app, m.getString("email"));
    }

    /** Places an order of one of each product, paid on delivery; returns its order id. */
    static String order(String userId, int... productIds) throws Exception {
        StringBuilder data = new StringBuilder("[");
        for (int p : productIds) {
            data.append(data.length() > 1 ? "," : "").append("{\"product_id\":").append(p).append(",\"qty\":1}");
        }
        return new JSONObject(HomeKit.post("order/createOrder", "user_id", userId, "productData", data + "]",
                "payment_method", "cashondelivery")).getJSONObject("model").getString("order_id");
    }

    static void cancel(String orderId) throws Exception {
        HomeKit.post("order/cancleOrders", "order_id", orderId);
    }

    /** Opens the home screen as the signed-in customer. */
    static HomeActivity home() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TestKit.await(() -> HomeKit.top(home) instanceof HomeFragment);
        return home;
    }

    /** Opens My Orders from the drawer and waits for the first page (or the message). */
    static RecyclerView orders(HomeActivity home) {
        Fragment before = HomeKit.top(home);
        HomeKit.row(home.findViewById(R.id.menuList), 4).performClick();
        TestKit.await(() -> HomeKit.top(home) instanceof OrdersFragment && HomeKit.top(home) != before);
        return loaded(HomeKit.top(home).getView());
    }

    /** Waits until the list shows rows or the message, and the request has ended. */
    static RecyclerView loaded(View screen) {
        RecyclerView list = screen.findViewById(R.id.recycler_orderList);
        View progress = screen.findViewById(R.id.vPBOrdersActivity);
        TestKit.await(() -> progress.getVisibility() != View.VISIBLE
                && (list.getAdapter().getItemCount() > 0 || screen.findViewById(R.id.error_view).getVisibility() == View.VISIBLE));
        return list;
    }

    /** A details screen for an order of one Slim Fit Polo with the id and status label, made without the server. */
    static OrderHistoryActivity details(String orderId, String label) throws Exception {
        String order = "[{'order_id':'" + orderId + "','created_at':'2024-05-01 10:00:00','grand_total':'6.75','order_status':{'status_label':'" + label
                + "','items':[{'product_id':'1006','product_name':'Slim Fit Polo','product_price':'6.75','created_at':'2024-05-01'}],"
                + "'address':{'shipping_address':{'firstname':'Hana','lastname':'Saleh','street':'Block 10','city':'Salmiya'}}}}]";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderHistoryActivity.class)
                .putExtra("orderId", VolleyApiRequest.parseOrderList(new JSONArray(order)).get(0));
        return details(intent);
    }

    /** Waits for a message dialog (one with a dialogMessage) and returns its text. */
    public static String message() {
        Dialog[] d = new Dialog[1];
        TestKit.await(() -> (d[0] = ShadowDialog.getLatestDialog()) != null && d[0].isShowing()
                && d[0].findViewById(R.id.dialogMessage) != null);
        return ((TextView) d[0].findViewById(R.id.dialogMessage)).getText().toString();
    }

    /** Taps the OK button of the latest dialog. */
    public static void ok() {
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The position of the first row whose status label reads the label. */
    static int rowWith(RecyclerView list, String label) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (label.equals(text(HomeKit.row(list, i), R.id.statusLabel))) {
                return i;
            }
        }
        throw new AssertionError("no row " + label);
    }

    /** Taps the view (a row or a part of one) and returns the screen it starts. */
    static Intent tap(HomeActivity home, View view) {
        view.performClick();
        return shadowOf(home).getNextStartedActivity();
    }

    static OrderHistoryActivity details(Intent intent) {
        return Robolectric.buildActivity(OrderHistoryActivity.class, intent).setup().get();
    }
}
