package com.telnovio.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of banner/getWebBanner. Gson fills model with an ArrayList.
 */
public class JumbotronHeader {

    @SerializedName("code")
    private int code;

    @SerializedName("model")
    private List<Jumbotron> model;

    public int getCode() {
        return code;
    }

    public List<Jumbotron> getModel() {
        return model;
    }
}
