package com.telnovio.retrofit.models.login;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of customer/login. code 0 means the user was signed in and model holds the account.
 */
public class LoginResponse {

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
