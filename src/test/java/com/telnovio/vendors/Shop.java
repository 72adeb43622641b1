package com.telnovio.vendors;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.telnovio.TestKit;
import com.telnovio.util.AppPrefs;
import com.telnovio.view.activity.HomeActivity;

import org.json.JSONObject;
import org.robolectric.Robolectric;

import java.io.OutputStream;
import java.net.URL;
import java.util.Scanner;

import javax.net.ssl.HttpsURLConnection;

/** What the vendor-area tests share: a signed-in HomeActivity and taps on list rows. */
final class Shop {

    private Shop() {
    }

    /** Registers a new customer with the stand-in, signs the app in as LoginActivity does and opens Home. */
    static HomeActivity home() throws Exception {
        TestKit.settle();
        HttpsURLConnection c = (HttpsURLConnection) new URL("https://storefront.example/mobileapi/customer/register").openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(("email=v" + System.nanoTime() + "@example.com&pwd=secret123&firstname=Vera&lastname=Endor"
                    + "&default_mobile_number=55512345").getBytes("UTF-8"));
        }
        JSONObject model = new JSONObject(new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next()).getJSONObject("model");
        Activity any = Robolectric.buildActivity(Activity.class).get();
        AppPrefs.setLoggedIn(any, true);
        AppPrefs.setUserId(any, model.getString("entity_id"));
        AppPrefs.setEntityId(any, model.getString("entity_id"));
        AppPrefs.setSession(any, model.getString("session"));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TestKit.settle();
        return home;
    }

    /** The item view at a position, after laying the list out there. */
    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static int count(Activity a, int listId) {
        return ((RecyclerView) a.findViewById(listId)).getAdapter().getItemCount();
    }
}
