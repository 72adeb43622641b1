package com.telnovio.network;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * One Volley RequestQueue for the whole process. Requests are tagged when queued, so a screen can
 * cancel its own pending requests by that tag.
 */
public class AppVolleySingleton {

    private static AppVolleySingleton mInstance;
    private RequestQueue mRequestQueue;
    private Context mContext;

    /**
     * Keeps the application context, so an Activity passed in is not held by the queue.
     */
    private AppVolleySingleton(Context context) {
        mContext = context.getApplicationContext();
    }

    public static synchronized AppVolleySingleton getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new AppVolleySingleton(context);
        }
        return mInstance;
    }

    public RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(mContext);
        }
        return mRequestQueue;
    }

    public <T> void addToRequestQueue(Request<T> req, String tag) {
        req.setTag(tag);
        getRequestQueue().add(req);
    }

    public void cancelPendingRequests(Object tag) {
        getRequestQueue().cancelAll(tag);
    }
}
