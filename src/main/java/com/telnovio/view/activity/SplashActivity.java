/*
 * Starts a cart count request as soon as the splash layout is shown and uses its reply only to
 * decide what happens next: when a category list is already in preferences it waits one second,
 * otherwise it fetches and stores the category list first. Every path ends in gotoHome, which
 * starts the next activity and finishes this one. All requests carry TAG, so leaving the screen
 * cancels whichever one is still pending.
 */
package com.telnovio.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telnovio.R;
import com.telnovio.databases.DbHelper;
import com.telnovio.network.AppVolleySingleton;
import com.telnovio.network.VolleyApiRequest;
import com.telnovio.util.AppLogger;
import com.telnovio.util.AppPrefs;
import com.telnovio.util.AppUtils;
import com.telnovio.util.StatusBarUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Routes to HomeActivity or LoginActivity once the cart count request ends, and also the category
 * request when no categories are cached; a failed request still goes on.
 */
public class SplashActivity extends AppCompatActivity {
    int SPLASH_TIME_OUT = 2000;
    private String TAG = SplashActivity.class.getSimpleName();
    private boolean isLoggedIn;
    private DbHelper dbHelper;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_activity);

        StatusBarUtil.setTransparent(this);
        // isLoggedIn is set just after this request is queued, and the listeners read it when a
        // reply comes, so they rely on that reply being handled after onCreate returns.
        getCartCount();
        isLoggedIn = AppPrefs.isLoggedIn(this);
        this.dbHelper = DbHelper.getInstance(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any request tagged TAG still in the queue, so its reply cannot reach gotoHome
        // after the screen is gone.
        AppVolleySingleton.getInstance(this)
                .cancelPendingRequests(TAG);
    }

    /**
     * Fetches the category list with no parameters; both the reply path and the error path
     * continue to gotoHome, so either outcome moves on.
     */
    private void getCategoriesData() {
        Response.Listener<String> listener = new Response.Listener<String>() {
            @Override
            public void onResponse(String jsonString) {
                        AppLogger.e(TAG, "Category Options " + jsonString);
                try {
                    JSONObject jsonObject = new JSONObject(jsonString);
                    int code = jsonObject.getInt("code");
                    String msg = jsonObject.getString("msg");
                    if (code == 0){
                        // The whole response string is cached. On a non-zero code nothing is
                        // cached, and the app goes on all the same.
                        AppPrefs.mSetCategory(SplashActivity.this, jsonString);
                        System.out.println("isLoggedIn: "+isLoggedIn);
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs after the try block, so a malformed reply still moves on.
                gotoHome(isLoggedIn);


            }
        };

        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                AppLogger.e(TAG, "Category Error " + volleyError.getMessage());
                AppUtils.hideProgressDialog();
                gotoHome(isLoggedIn);
            }
        };
        Map<String, String> map = new HashMap<>();

        VolleyApiRequest volleyApiRequest =
                new VolleyApiRequest("https://shop.example/mobileapi/vendors/getVendorCategory",
                        map, listener, errorListener);
        AppVolleySingleton.getInstance(this).addToRequestQueue(volleyApiRequest, TAG);

        AppUtils.clearVolleyCachedRequest(this, TAG);
    }

    /**
     * Requests the cart count with store_id 1; every outcome moves on, either through the
     * cached-category branch or through getCategoriesData.
     */
    private void getCartCount() {
        Response.Listener<String> listener = new Response.Listener<String>() {
            @Override
            public void onResponse(String jsonString) {
                AppLogger.e(TAG, "Cart Count Options " + jsonString);
                try {
                    JSONObject jsonObject = new JSONObject(jsonString);
                    // The count itself is unused; this response only drives navigation. On a
                    // network or parse error the categories are loaded, which then goes on.
                    int code = jsonObject.getInt("code");
                    String msg = jsonObject.getString("msg");

                    // Categories already cached: go on after a short delay, otherwise load them first
                    if (AppPrefs.mGetCategory(SplashActivity.this)!=null){
                        // A 1000 ms timer ticking every 100 ms with an empty onTick, which amounts
                        // to a one-second delay before gotoHome.
                        new CountDownTimer(1000, 100) {

                            public void onTick(long millisUntilFinished) { }

                            public void onFinish() {

                                gotoHome(isLoggedIn);
                            }
                        }.start();

                    }else {
                        getCategoriesData();
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                    getCategoriesData();
                }
            }
        };

        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                AppLogger.e(TAG, "Cart Count Error " + volleyError.getMessage());
                getCategoriesData();
            }
        };
        Map<String, String> map = new HashMap<>();
        map.put("store_id", "1");
        VolleyApiRequest volleyApiRequest =
                new VolleyApiRequest("https://shop.example/mobileapi/cart/getcartCount",
                        map,
                        listener,
                        errorListener);
        AppVolleySingleton.getInstance(this)
                .addToRequestQueue(volleyApiRequest, TAG);

        AppUtils.clearVolleyCachedRequest(this, TAG);

    }
    /**
     * Chooses HomeActivity when logged in and LoginActivity otherwise, and finishes the splash so
     * Back does not return to it. The parameter shadows the field of the same name, and the
     * callers pass that field.
     */
    private void gotoHome(boolean isLoggedIn) {
        Intent i;
        if (isLoggedIn) {
             i = new Intent(SplashActivity.this, HomeActivity.class);
        } else {
            i = new Intent(SplashActivity.this, LoginActivity.class);
        }

        startActivity(i);
        finish();
    }
}
