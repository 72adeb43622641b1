/*
 * Holds one line of an order as Gson fills it, and moves it between screens in a Parcel. All five
 * fields are strings, which writeToParcel writes and the Parcel constructor reads back in the same
 * order. Parsing the price or the date is left to callers.
 */
package com.telnovio.model.myorderlist;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One ordered line, from the "items" array of an order's status block. The price arrives as
 * numeric text and created_at starts with yyyy-MM-dd.
 */
public class Items implements Parcelable {
    public static final Creator<Items> CREATOR = new Creator<Items>() {
        @Override
        public Items createFromParcel(Parcel in) {
            return new Items(in);
        }

        @Override
        public Items[] newArray(int size) {
            return new Items[size];
        }
    };

    /**
     * No-argument constructor that Gson can use before it fills the fields; built by hand, every
     * field stays null.
     */
    public Items() {
    }

    protected Items(Parcel in) {
        // Reads mirror writeToParcel in this order.
        mProductId = in.readString();
        mProductName = in.readString();
        mProductPrice = in.readString();
        mProductImageUrl = in.readString();
        mCreatedAt = in.readString();
    }

    @SerializedName("product_id")
    private String mProductId;
    @SerializedName("product_name")
    private String mProductName;
    /**
     * Kept as text, so a value like "12.500" keeps its trailing zeros until a caller parses it.
     */
    @SerializedName("product_price")
    private String mProductPrice;
    @SerializedName("product_image_url")
    private String mProductImageUrl;
    /**
     * Full timestamp text; a caller that needs only the date can take the first ten characters,
     * the yyyy-MM-dd part.
     */
    @SerializedName("created_at")
    private String mCreatedAt;

    public String getProductId() {
        return mProductId;
    }

    public String getProductName() {
        return mProductName;
    }

    public String getProductPrice() {
        return mProductPrice;
    }

    public String getProductImageUrl() {
        return mProductImageUrl;
    }

    public String getCreatedAt() {
        return mCreatedAt;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mProductId);
        dest.writeString(mProductName);
        dest.writeString(mProductPrice);
        dest.writeString(mProductImageUrl);
        dest.writeString(mCreatedAt);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
