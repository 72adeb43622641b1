package com.telnovio.retrofit.models.shippingMethods;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of checkout/getShippingMethodsList: the ways an order can be shipped.
 */
public class ShippingMethods {

    @SerializedName("model")
    private List<ModelItem> model;

    public List<ModelItem> getModel() {
        return model;
    }
}
