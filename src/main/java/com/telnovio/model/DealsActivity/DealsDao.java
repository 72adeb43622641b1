/*
 * Gson target for a deals reply: a numeric code, a message and the list of deal Model entries,
 * each field bound by the JSON key in its @SerializedName rather than by its Java name.
 */
package com.telnovio.model.DealsActivity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DealsDao {

    /**
     * Boxed Long, so a reply without "code" leaves it null rather than 0.
     */
    @SerializedName("code")
    private Long mCode;
    @SerializedName("model")
    private List<Model> mModel;
    @SerializedName("msg")
    private String mMsg;

    public Long getCode() {
        return mCode;
    }

    public void setCode(Long code) {
        mCode = code;
    }

    public List<Model> getModel() {
        return mModel;
    }

    public void setModel(List<Model> model) {
        mModel = model;
    }

    public String getMsg() {
        return mMsg;
    }

    public void setMsg(String msg) {
        mMsg = msg;
    }

}
