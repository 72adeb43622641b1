/*
 * Holds the product fields of a deal as Gson reads them from JSON, and carries them between
 * Android components as a Parcelable. writeToParcel and the Parcel constructor move the four
 * fields in the same order: two strings, an int, then a string. CREATOR rebuilds instances through
 * that constructor.
 */
package com.telnovio.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * The "productDetails" object of a deal, reduced to what the deal cards and the product page read.
 */
public class DealProductDetails implements Parcelable {

    @SerializedName("product_id")
    private String productId;

    @SerializedName("name")
    private String productName;

    /**
     * Stock count as a JSON number; if the key is missing, the field keeps its default of 0.
     */
    @SerializedName("stock_level")
    private int stock_level;

    @SerializedName("image_url")
    private String imageUrl;

    /**
     * Must read in exactly the order writeToParcel writes. Swapping two strings would silently
     * exchange their values, and moving the readInt would misalign every later read.
     */
    protected DealProductDetails(Parcel in) {
        productId = in.readString();
        productName = in.readString();
        stock_level = in.readInt();
        imageUrl = in.readString();
    }

    public static final Creator<DealProductDetails> CREATOR = new Creator<DealProductDetails>() {
        @Override
        public DealProductDetails createFromParcel(Parcel in) {
            return new DealProductDetails(in);
        }

        @Override
        public DealProductDetails[] newArray(int size) {
            return new DealProductDetails[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(productId);
        dest.writeString(productName);
        dest.writeInt(stock_level);
        dest.writeString(imageUrl);
    }

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public int getStock_level() {
        return stock_level;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
