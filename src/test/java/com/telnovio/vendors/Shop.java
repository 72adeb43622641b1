package com.telnovio.vendors;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

/** Reads the vendor-area screens for the tests (sign-in, rows and the drawer come from HomeKit). */
final class Shop {

    private Shop() {
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static int count(Activity a, int listId) {
        return ((RecyclerView) a.findViewById(listId)).getAdapter().getItemCount();
    }
}
