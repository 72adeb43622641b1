package com.telnovio.retrofit.models.shippingMethods;

import com.google.gson.annotations.SerializedName;

/**
 * One shipping method; price is the charge in KWD as text, e.g. "1.000".
 */
public class ModelItem {

    @SerializedName("code")
    private String code;

    @SerializedName("title")
    private String title;

    @SerializedName("price")
    private String price;

    public String getCode() {
        return code;
    }

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }
}
