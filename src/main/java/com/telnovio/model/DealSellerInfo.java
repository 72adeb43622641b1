/*
 * Carries a deal seller's id, logo, banner and shop title, parsed from JSON and passed inside
 * DailyDeals as a nested Parcelable.
 */
package com.telnovio.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class DealSellerInfo implements Parcelable {
    /**
     * user_id is stored as sellerId; the JSON key, not the field name, decides the mapping.
     */
    @SerializedName("user_id")
    private String sellerId;
    @SerializedName("logo_url")
    private String logoUrl;
    @SerializedName("banner_url")
    private String bannerUrl;
    @SerializedName("shoptitle")
    private String shopTitle;

    /**
     * Reads the four strings in the same order writeToParcel writes them, and null strings come
     * back as null.
     */
    protected DealSellerInfo(Parcel in) {
        sellerId = in.readString();
        logoUrl = in.readString();
        bannerUrl = in.readString();
        shopTitle = in.readString();
    }

    /**
     * DailyDeals reaches this CREATOR through readParcelable, using this class's loader.
     */
    public static final Creator<DealSellerInfo> CREATOR = new Creator<DealSellerInfo>() {
        @Override
        public DealSellerInfo createFromParcel(Parcel in) {
            return new DealSellerInfo(in);
        }

        @Override
        public DealSellerInfo[] newArray(int size) {
            return new DealSellerInfo[size];
        }
    };

    public String getSellerId() {
        return sellerId;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public String getShopTitle() {
        return shopTitle;
    }

    /**
     * Returns 0 since no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(sellerId);
        parcel.writeString(logoUrl);
        parcel.writeString(bannerUrl);
        parcel.writeString(shopTitle);
    }
}
