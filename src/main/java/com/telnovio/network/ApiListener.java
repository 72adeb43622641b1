package com.telnovio.network;

/**
 * Callback types for API results.
 */
public class ApiListener {

    public interface OnApiResponse {
        void onResponse(String msg);
    }
}
