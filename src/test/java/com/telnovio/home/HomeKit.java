package com.telnovio.home;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.telnovio.R;
import com.telnovio.TestKit;
import com.telnovio.util.AppPrefs;
import com.telnovio.view.activity.HomeActivity;
import com.telnovio.view.fragment.HomeFragment;
import com.telnovio.view.fragment.ProductDetailsFragment;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;

/** Shared steps of the home-area tests: sign-in, the home screen, rows, the drawer. */
public final class HomeKit {

    private HomeKit() {
    }

    /** POSTs a form to the stand-in and returns the reply. */
    public static String post(String path, String... keyValues) throws Exception {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < keyValues.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(keyValues[i]).append('=').append(URLEncoder.encode(keyValues[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL("https://shop.example/mobileapi/" + path).openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes("UTF-8"));
        }
        try (Scanner in = new Scanner(c.getInputStream(), "UTF-8")) {
            return in.useDelimiter("\\A").next();
        }
    }

    /** Registers a new customer with the stand-in and stores it as LoginActivity does; returns its id. */
    public static String signIn() throws Exception {
        TestKit.await(() -> true);
        JSONObject m = new JSONObject(post("customer/register", "email", "home" + System.nanoTime() + "@example.com",
                "pwd", "secret123", "firstname", "Hana", "lastname", "Saleh", "default_mobile_number", "55500000")).getJSONObject("model");
        Context app = RuntimeEnvironment.getApplication();
        AppPrefs.setEntityId(app, m.getString("entity_id"));
        AppPrefs.setSession(app, m.getString("session"));
        AppPrefs.setLoggedIn(app, true);
        AppPrefs.setUserId(app, m.getString("entity_id"));
        AppPrefs.setUserName(app, m.getString("name"));
        AppPrefs.setEmail(app, m.getString("email"));
        AppPrefs.setFullName(app, m.getString("name"));
        return m.getString("entity_id");
    }

    /** Signs in and opens the home screen; waits for HomeFragment. */
    public static HomeActivity home() throws Exception {
        signIn();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TestKit.await(() -> top(home) instanceof HomeFragment);
        return home;
    }

    public static Fragment top(HomeActivity home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /** Lays the list out and returns the row at the position. */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 4000, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The row whose tv_item_name shows the name. */
    public static View row(RecyclerView list, String name) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = row(list, i);
            if (name.equals(((TextView) row.findViewById(R.id.tv_item_name)).getText().toString())) {
                return row;
            }
        }
        throw new AssertionError("no row " + name);
    }

    /** Taps the product in the home screen's featured strip; returns the product page once it shows the server's details. */
    public static View openFeatured(HomeActivity home, String name) {
        RecyclerView featured = top(home).getView().findViewById(R.id.rv_home_featured);
        TestKit.await(() -> featured.getAdapter().getItemCount() > 0);
        row(featured, name).performClick();
        return productPage(home);
    }

    /** Waits until the product page on top shows the server's details; returns its view. */
    public static View productPage(HomeActivity home) {
        TestKit.await(() -> top(home) instanceof ProductDetailsFragment && top(home).getView() != null
                && top(home).getView().findViewById(R.id.vPBActivityProductDetails).getVisibility() == View.GONE);
        return top(home).getView();
    }

    /** Taps the entry at the position in the product page's open bottom sheet, then confirms. */
    public static void pick(int position) {
        Dialog sheet = ShadowDialog.getLatestDialog();
        row(sheet.findViewById(R.id.sizeRecycler), position).performClick();
        sheet.findViewById(R.id.confirm).performClick();
    }

    /** Measures and lays out the whole screen at a phone's size. */
    public static void layout(HomeActivity home) {
        View root = home.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
    }

    /** Taps the drawer entry and waits until the container shows the fragment type. */
    public static Fragment drawer(HomeActivity home, int position, Class<? extends Fragment> type) {
        row(home.findViewById(R.id.menuList), position).performClick();
        TestKit.await(() -> type.isInstance(top(home)));
        return top(home);
    }

    /** The message of the latest message dialog. */
    public static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d == null ? null : ((TextView) d.findViewById(R.id.dialogMessage)).getText().toString();
    }
}
