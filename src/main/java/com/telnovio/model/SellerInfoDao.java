/*
 * Carries one seller's profile as ten string fields that Gson fills from JSON keys and that
 * Android can pass between components as a Parcel. Every field is a String, including date_end,
 * date_start and total_products, so any parsing into numbers or dates is left to callers.
 * writeToParcel and the Parcel constructor move the fields in one fixed order, and CREATOR ties
 * that constructor into Android's unparceling, so both lists must change together.
 */
package com.telnovio.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SellerInfoDao implements Parcelable {

    /**
     * Gson matches these key names exactly. A key missing from the JSON leaves its field null, and
     * writeString and readString carry that null through a Parcel round trip.
     */
    @SerializedName("banner_url")
    private String mBannerUrl;
    @SerializedName("collection_url")
    private String mCollectionUrl;
    @SerializedName("date_end")
    private String mDateEnd;
    @SerializedName("date_start")
    private String mDateStart;
    @SerializedName("location")
    private String mLocation;
    @SerializedName("logo_url")
    private String mLogoUrl;
    @SerializedName("profile_url")
    private String mProfileUrl;
    @SerializedName("shoptitle")
    private String mShoptitle;
    /**
     * Kept as text, so a value such as "12" must be parsed by the caller before it is used in
     * arithmetic.
     */
    @SerializedName("total_products")
    private String mTotalProducts;
    @SerializedName("user_id")
    private String mUserId;

    public String getBannerUrl() {
        return mBannerUrl;
    }

    public void setBannerUrl(String bannerUrl) {
        mBannerUrl = bannerUrl;
    }

    public String getCollectionUrl() {
        return mCollectionUrl;
    }

    public void setCollectionUrl(String collectionUrl) {
        mCollectionUrl = collectionUrl;
    }

    public String getDateEnd() {
        return mDateEnd;
    }

    public void setDateEnd(String dateEnd) {
        mDateEnd = dateEnd;
    }

    public String getDateStart() {
        return mDateStart;
    }

    public void setDateStart(String dateStart) {
        mDateStart = dateStart;
    }

    public String getLocation() {
        return mLocation;
    }

    public void setLocation(String location) {
        mLocation = location;
    }

    public String getLogoUrl() {
        return mLogoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        mLogoUrl = logoUrl;
    }

    public String getProfileUrl() {
        return mProfileUrl;
    }

    public void setProfileUrl(String profileUrl) {
        mProfileUrl = profileUrl;
    }

    public String getShoptitle() {
        return mShoptitle;
    }

    public void setShoptitle(String shoptitle) {
        mShoptitle = shoptitle;
    }

    public String getTotalProducts() {
        return mTotalProducts;
    }

    public void setTotalProducts(String totalProducts) {
        mTotalProducts = totalProducts;
    }

    public String getUserId() {
        return mUserId;
    }

    public void setUserId(String userId) {
        mUserId = userId;
    }


    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in the same order the Parcel constructor reads them. Adding, removing
        // or moving one line here without the same change there shifts every later field into the
        // wrong slot.
        dest.writeString(this.mBannerUrl);
        dest.writeString(this.mCollectionUrl);
        dest.writeString(this.mDateEnd);
        dest.writeString(this.mDateStart);
        dest.writeString(this.mLocation);
        dest.writeString(this.mLogoUrl);
        dest.writeString(this.mProfileUrl);
        dest.writeString(this.mShoptitle);
        dest.writeString(this.mTotalProducts);
        dest.writeString(this.mUserId);
    }

    /**
     * This public no-argument constructor lets code build an instance and fill it through the
     * setters, and Gson can also use it when deserializing.
     */
    public SellerInfoDao() {
    }

    protected SellerInfoDao(Parcel in) {
        this.mBannerUrl = in.readString();
        this.mCollectionUrl = in.readString();
        this.mDateEnd = in.readString();
        this.mDateStart = in.readString();
        this.mLocation = in.readString();
        this.mLogoUrl = in.readString();
        this.mProfileUrl = in.readString();
        this.mShoptitle = in.readString();
        this.mTotalProducts = in.readString();
        this.mUserId = in.readString();
    }

    /**
     * Android looks up this static field by its name to rebuild instances, so it must stay public
     * static final and be named CREATOR. newArray serves readers that unparcel arrays of this
     * type.
     */
    public static final Parcelable.Creator<SellerInfoDao> CREATOR = new Parcelable.Creator<SellerInfoDao>() {
        @Override
        public SellerInfoDao createFromParcel(Parcel source) {
            return new SellerInfoDao(source);
        }

        @Override
        public SellerInfoDao[] newArray(int size) {
            return new SellerInfoDao[size];
        }
    };
}
