package com.telnovio.retrofit.models.paymentMethods;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of checkout/getPayMethodsList: the payment methods the user can choose from.
 */
public class PaymentMethods {

    @SerializedName("model")
    private List<ModelItem> model;

    public List<ModelItem> getModel() {
        return model;
    }
}
