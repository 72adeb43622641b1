package com.telnovio.cart;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;


import com.telnovio.R;
import com.telnovio.TestKit;
import com.telnovio.databases.DbHelper;
import com.telnovio.home.HomeKit;
import com.telnovio.network.VolleyApiRequest;
import com.telnovio.retrofit.ApiClient;
import com.telnovio.util.AppPrefs;
import com.telnovio.view.activity.HomeActivity;
import com.telnovio.view.fragment.HomeFragment;


import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Shared steps of the cart-area tests: a signed-in home screen, the local cart, rows and dialogs. */
public final class CartKit {

    private CartKit() {
    }

    /** Signs a new customer in and opens the home screen, with an empty local cart. */
    public static ActivityController<HomeActivity> home() throws Exception {
        HomeKit.signIn();
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        TestKit.await(() -> HomeKit.top(home.get()) instanceof HomeFragment);
        DbHelper.getInstance(home.get()).clearCart();
        return home;
    }

    /** Puts the product into the local cart as the product page's add-to-bag does. */
    public static void put(Context c, int productId, int qty) throws Exception {
        String reply = ApiClient.getStringApiInterface().getProductDetails(String.valueOf(productId), AppPrefs.getUserId(c)).execute().body();
        DbHelper.getInstance(c).addToCart(VolleyApiRequest.parseProductDetails(new JSONObject(reply).getJSONObject("model")), qty);
    }

    /** POSTs to the stand-in as the signed-in customer; returns the reply's model. */
    public static Object model(Context c, String path, String... keyValues) throws Exception {
        String[] all = new String[keyValues.length + 2];
        all[0] = "user_id";
        all[1] = AppPrefs.getUserId(c);
        System.arraycopy(keyValues, 0, all, 2, keyValues.length);
        return new JSONObject(HomeKit.post(path, all)).opt("model");
    }

    static JSONArray wishlist(Context c) throws Exception {
        return ((JSONObject) model(c, "wishlist/getWishlist", "start", "1", "limit", "50")).getJSONArray("items");
    }

    static JSONArray addresses(Context c) throws Exception {
        return (JSONArray) model(c, "checkout/getAddressList");
    }

    public static View row(View screen, int listId, int position) {
        return HomeKit.row((RecyclerView) screen.findViewById(listId), position);
    }

    public static int count(View screen, int listId) {
        return ((RecyclerView) screen.findViewById(listId)).getAdapter().getItemCount();
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The message of the message dialog on screen, or null. */
    public static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        View t = d == null || !d.isShowing() ? null : d.findViewById(R.id.dialogMessage);
        return t == null ? null : ((TextView) t).getText().toString();
    }

    static boolean dialogShowing() {
        return ShadowDialog.getShownDialogs().stream().anyMatch(Dialog::isShowing);
    }
}
