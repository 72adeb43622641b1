package com.telnovio.retrofit.models.register;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of customer/register. code 0 means the account was created; otherwise msg tells why not.
 */
public class RegisterResponse {

    @SerializedName("code")
    private int code;

    @SerializedName("msg")
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
