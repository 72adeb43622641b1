/*
 * Base class for the app's Volley string requests. It fixes every request to one timeout and no
 * retries, whatever policy a caller passes in.
 */
package com.telnovio.network;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.toolbox.StringRequest;

public abstract class BaseStringRequest extends StringRequest {
    private static final int TIMEOUT_MS = 1200000;// 20 minutes
    private static final int MAX_RETRY = 0;

    public BaseStringRequest(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }

    @Override
    public Request<?> setRetryPolicy(RetryPolicy retryPolicy) {
        // The argument is ignored. A DefaultRetryPolicy with zero retries means a request fails on
        // its first timeout or error.
        return super.setRetryPolicy(new DefaultRetryPolicy(
                TIMEOUT_MS,
                MAX_RETRY,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }
}
