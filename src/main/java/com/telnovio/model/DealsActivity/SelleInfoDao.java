/*
 * Holds a seller's profile, bound from JSON by Gson and passed between Android components as a
 * Parcelable. It covers shop title, location, image and page URLs, an active date range, a product
 * count and a user id. writeToParcel writes the ten fields in declaration order, and the Parcel
 * constructor, reached through CREATOR, reads them in the same order. All of them are strings
 * except the product count, which goes through a tagged value so that null survives. Setters
 * replace fields without checks.
 */
package com.telnovio.model.DealsActivity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SelleInfoDao implements Parcelable {

    /**
     * createFromParcel is the only route to the protected constructor; newArray serves bulk reads
     * with null-filled arrays.
     */
    public static final Creator<SelleInfoDao> CREATOR = new Creator<SelleInfoDao>() {
        @Override
        public SelleInfoDao createFromParcel(Parcel in) {
            return new SelleInfoDao(in);
        }

        @Override
        public SelleInfoDao[] newArray(int size) {
            return new SelleInfoDao[size];
        }
    };
    @SerializedName("banner_url")
    private String mBannerUrl;
    @SerializedName("collection_url")
    private String mCollectionUrl;
    /**
     * Dates are kept as the JSON text; nothing here parses them or checks that start comes before
     * end.
     */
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
     * Boxed Long, so a missing total_products key stays null instead of 0.
     */
    @SerializedName("total_products")
    private Long mTotalProducts;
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

    public Long getTotalProducts() {
        return mTotalProducts;
    }

    public void setTotalProducts(Long totalProducts) {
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
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(mBannerUrl);
        parcel.writeString(mCollectionUrl);
        parcel.writeString(mDateEnd);
        parcel.writeString(mDateStart);
        parcel.writeString(mLocation);
        parcel.writeString(mLogoUrl);
        parcel.writeString(mProfileUrl);
        parcel.writeString(mShoptitle);
        // writeValue writes a type tag and then the long, or only a null tag. The matching
        // readValue in the constructor must sit at this same position.
        parcel.writeValue(mTotalProducts);
        parcel.writeString(mUserId);
    }

    /**
     * Leaves all fields null until the setters run.
     */
    public SelleInfoDao() {
    }

    protected SelleInfoDao(Parcel in) {
        mBannerUrl = in.readString();
        mCollectionUrl = in.readString();
        mDateEnd = in.readString();
        mDateStart = in.readString();
        mLocation = in.readString();
        mLogoUrl = in.readString();
        mProfileUrl = in.readString();
        mShoptitle = in.readString();
        // readValue returns Object, so the cast restores Long; a value written as null reads back
        // as null.
        mTotalProducts = (Long) in.readValue(Long.class.getClassLoader());
        mUserId = in.readString();
    }
}
