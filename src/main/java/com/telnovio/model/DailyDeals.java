/*
 * Represents a deal parsed from JSON and passes it between Android components as a Parcelable. It
 * pairs the deal's price, quantity and date texts with nested product and seller objects. The
 * Parcel constructor reads the six strings and then the two nested Parcelables in the order
 * writeToParcel writes them. The fields have getters only, so a deal is not changed after it is
 * built.
 */
package com.telnovio.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class DailyDeals implements Parcelable {

    @SerializedName("product_discount")
    private String productDiscount;

    @SerializedName("product_deal_quantity")
    private String productDealQuantity;

    @SerializedName("special_price")
    private String specialPrice;

    /**
     * Matched from the key exactly as spelled, so originalPrice is filled only when the JSON uses
     * that spelling.
     */
    @SerializedName("orignal_price")
    private String originalPrice;

    @SerializedName("start_date")
    private String startDate;

    @SerializedName("close_date")
    private String closeDate;

    @SerializedName("productDetails")
    private DealProductDetails productDetails;

    @SerializedName("seller_info")
    private DealSellerInfo dealSellerInfo;

    protected DailyDeals(Parcel in) {
        productDiscount = in.readString();
        productDealQuantity = in.readString();
        specialPrice = in.readString();
        originalPrice = in.readString();
        startDate = in.readString();
        closeDate = in.readString();
        // readParcelable needs the nested type's class loader to find its CREATOR. It yields null
        // if null was written.
        productDetails = in.readParcelable(DealProductDetails.class.getClassLoader());
        dealSellerInfo = in.readParcelable(DealSellerInfo.class.getClassLoader());
    }

    public static final Creator<DailyDeals> CREATOR = new Creator<DailyDeals>() {
        @Override
        public DailyDeals createFromParcel(Parcel in) {
            return new DailyDeals(in);
        }

        @Override
        public DailyDeals[] newArray(int size) {
            return new DailyDeals[size];
        }
    };

    public String getProductDiscount() {
        return productDiscount;
    }

    public String getProductDealQuantity() {
        return productDealQuantity;
    }

    public String getSpecialPrice() {
        return specialPrice;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getCloseDate() {
        return closeDate;
    }

    public DealProductDetails getProductDetails() {
        return productDetails;
    }

    public DealSellerInfo getDealSellerInfo() {
        return dealSellerInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(productDiscount);
        parcel.writeString(productDealQuantity);
        parcel.writeString(specialPrice);
        parcel.writeString(originalPrice);
        parcel.writeString(startDate);
        parcel.writeString(closeDate);
        // writeParcelable records the nested object's class name before its fields and accepts
        // null. The flags passed in are handed on to the nested writeToParcel.
        parcel.writeParcelable(productDetails,i);
        parcel.writeParcelable(dealSellerInfo, i);
    }
}
