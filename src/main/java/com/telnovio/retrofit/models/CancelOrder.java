package com.telnovio.retrofit.models;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of order/cancleOrders. code 0 means the order was cancelled.
 */
public class CancelOrder {

    @SerializedName("code")
    private int code;

    public int getCode() {
        return code;
    }
}
