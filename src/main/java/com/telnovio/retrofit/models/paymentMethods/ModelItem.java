package com.telnovio.retrofit.models.paymentMethods;

import com.google.gson.annotations.SerializedName;

/**
 * One payment method. selected is the user's choice on this device and is not in the JSON.
 */
public class ModelItem {

    @SerializedName("code")
    private String code;

    @SerializedName("title")
    private String title;

    private boolean selected;

    public String getCode() {
        return code;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
