package com.telnovio.view.activity;

import android.os.Bundle;

import com.telnovio.R;

/**
 * Shows an order's tracking page (the order's status and its lines); the "trackUrl" extra is the
 * page, as the order list sends it. The page is shown as WebViewActivity shows one.
 */
public class TrackOrderActivity extends WebViewActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra(TITLE, getString(R.string.orders_track_title))
                .putExtra(URL, getIntent().getStringExtra("trackUrl"));
        super.onCreate(savedInstanceState);
    }
}
