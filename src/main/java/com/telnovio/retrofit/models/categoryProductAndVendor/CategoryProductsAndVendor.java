/*
 * Maps the reply to the category products request: a status code and message, together with a
 * product list and a seller list.
 */
package com.telnovio.retrofit.models.categoryProductAndVendor;

import com.google.gson.annotations.SerializedName;
import com.telnovio.model.productdetails.ProductDetails;

import java.util.List;

public class CategoryProductsAndVendor {

    /**
     * An int field, so it reads 0 when the key is missing, and parsing fails if the value is not
     * an integer.
     */
    @SerializedName("code")
    private int code;

    /**
     * Elements are parsed as ProductDetails from another package, not as ModelItem.
     */
    @SerializedName("model")
    private List<ProductDetails> model;

    @SerializedName("msg")
    private String msg;

    @SerializedName("seller_details")
    private List<SellerDetailsItem> sellerDetails;

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public void setSellerDetails(List<SellerDetailsItem> sellerDetails) {
        this.sellerDetails = sellerDetails;
    }

    public List<SellerDetailsItem> getSellerDetails() {
        return sellerDetails;
    }

    public void setModel(List<ProductDetails> model) {
        this.model = model;
    }

    public List<ProductDetails> getModel() {
        return model;
    }

}
