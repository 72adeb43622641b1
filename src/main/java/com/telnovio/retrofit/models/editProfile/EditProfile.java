package com.telnovio.retrofit.models.editProfile;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of customer/updateAccount. code 0 means the names were saved and model holds them.
 */
public class EditProfile {

    @SerializedName("code")
    private int code;

    @SerializedName("model")
    private Model model;

    public int getCode() {
        return code;
    }

    public Model getModel() {
        return model;
    }
}
