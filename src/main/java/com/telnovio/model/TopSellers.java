/*
 * Keeps a seller's id, logo URL, banner URL and title as parsed by Gson, and carries them across
 * Android components as a Parcel. The four keys it maps also appear in SellerInfoDao, so the same
 * JSON object can feed either class. Fields are private and have getters only.
 */
package com.telnovio.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class TopSellers implements Parcelable {

    @SerializedName("user_id")
    private String sellerId;

    @SerializedName("logo_url")
    private String logoImage;

    @SerializedName("banner_url")
    private String bannerImage;

    @SerializedName("shoptitle")
    private String sellerTitle;

    /**
     * Reads the four strings in the order writeToParcel writes them, so the two methods must
     * change together.
     */
    protected TopSellers(Parcel in) {
        sellerId = in.readString();
        logoImage = in.readString();
        bannerImage = in.readString();
        sellerTitle = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(sellerId);
        dest.writeString(logoImage);
        dest.writeString(bannerImage);
        dest.writeString(sellerTitle);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this field by the name CREATOR to rebuild instances from a Parcel.
     */
    public static final Creator<TopSellers> CREATOR = new Creator<TopSellers>() {
        @Override
        public TopSellers createFromParcel(Parcel in) {
            return new TopSellers(in);
        }

        @Override
        public TopSellers[] newArray(int size) {
            return new TopSellers[size];
        }
    };

    /**
     * Getter for sellerId
     */
    public String getSellerId() {
        return sellerId;
    }

    /**
     * Getter for logoImage
     */
    public String getLogoImage() {
        return logoImage;
    }

    /**
     * Getter for bannerImage
     */
    public String getBannerImage() {
        return bannerImage;
    }

    /**
     * Getter for sellerTitle
     */
    public String getSellerTitle() {
        return sellerTitle;
    }
 }
