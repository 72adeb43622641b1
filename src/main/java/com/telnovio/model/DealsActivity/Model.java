/*
 * Holds one deal entry as Gson reads it from JSON, and lets it pass between Android components as
 * a Parcelable. Gson fills the fields by their JSON keys. writeToParcel then writes them in one
 * fixed sequence, and the Parcel constructor, reached through CREATOR, reads them back in that
 * same sequence. ProductDetails and the seller info are written as nested Parcelables. The getters
 * and setters read and replace fields with no checks, so nulls from missing keys pass straight
 * through.
 */
package com.telnovio.model.DealsActivity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.telnovio.model.SellerInfoDao;

import java.util.ArrayList;

public class Model implements Parcelable {

    /**
     * The platform looks up this public static CREATOR by name to rebuild instances.
     * createFromParcel hands the parcel to the protected constructor, and newArray returns an
     * array of null slots for bulk reads.
     */
    public static final Creator<Model> CREATOR = new Creator<Model>() {
        @Override
        public Model createFromParcel(Parcel in) {
            return new Model(in);
        }

        @Override
        public Model[] newArray(int size) {
            return new Model[size];
        }
    };
    @SerializedName("close_date")
    private String mCloseDate;
    /**
     * Gson matches the key string orignal_price exactly, so the annotation, not the field name,
     * decides what binds here.
     */
    @SerializedName("orignal_price")
    private String mOriginalPrice;
    @SerializedName("product_deal_quantity")
    private String mProductDealQuantity;
    @SerializedName("productDetails")
    private ProductDetails mProductDetails;
    @SerializedName("product_discount")
    private String mProductDiscount;
    /**
     * This is com.telnovio.model.SellerInfoDao, not the SelleInfoDao in this package. The write
     * and the read must both name this same class.
     */
    @SerializedName("seller_info")
    private SellerInfoDao mSellerInfo;
    @SerializedName("special_price")
    private String mSpecialPrice;
    @SerializedName("start_date")
    private String mStartDate;
    /**
     * Binds the mediaGallery key at deal level. ProductDetails binds a key of the same name inside
     * productDetails, and the two lists are kept apart.
     */
    @SerializedName("mediaGallery")
    private ArrayList<String> MediaGallery;

    protected Model(Parcel in) {
        mCloseDate = in.readString();
        mOriginalPrice = in.readString();
        mProductDealQuantity = in.readString();
        // writeParcelable records each nested object's class name, and the given loader lets
        // readParcelable resolve it. A null written there comes back as null.
        mProductDetails = in.readParcelable(ProductDetails.class.getClassLoader());
        mProductDiscount = in.readString();
        mSellerInfo = in.readParcelable(SellerInfoDao.class.getClassLoader());
        mSpecialPrice = in.readString();
        mStartDate = in.readString();
        // createStringArrayList returns null when writeStringList was given null, so a missing
        // gallery stays null after the round trip.
        MediaGallery = in.createStringArrayList();
    }

    public String getmCloseDate() {
        return mCloseDate;
    }

    public void setmCloseDate(String mCloseDate) {
        this.mCloseDate = mCloseDate;
    }

    public String getmOriginalPrice() {
        return mOriginalPrice;
    }

    public void setmOriginalPrice(String mOriginalPrice) {
        this.mOriginalPrice = mOriginalPrice;
    }

    public String getmProductDealQuantity() {
        return mProductDealQuantity;
    }

    public void setmProductDealQuantity(String mProductDealQuantity) {
        this.mProductDealQuantity = mProductDealQuantity;
    }

    public ProductDetails getmProductDetails() {
        return mProductDetails;
    }

    public void setmProductDetails(ProductDetails mProductDetails) {
        this.mProductDetails = mProductDetails;
    }

    public String getmProductDiscount() {
        return mProductDiscount;
    }

    public void setmProductDiscount(String mProductDiscount) {
        this.mProductDiscount = mProductDiscount;
    }

    public SellerInfoDao getmSellerInfo() {
        return mSellerInfo;
    }

    public void setmSellerInfo(SellerInfoDao mSellerInfo) {
        this.mSellerInfo = mSellerInfo;
    }

    public String getmSpecialPrice() {
        return mSpecialPrice;
    }

    public void setmSpecialPrice(String mSpecialPrice) {
        this.mSpecialPrice = mSpecialPrice;
    }

    public String getmStartDate() {
        return mStartDate;
    }

    public void setmStartDate(String mStartDate) {
        this.mStartDate = mStartDate;
    }

    public ArrayList<String> getMediaGallery() {
        return MediaGallery;
    }

    public void setMediaGallery(ArrayList<String> mediaGallery) {
        MediaGallery = mediaGallery;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(mCloseDate);
        parcel.writeString(mOriginalPrice);
        parcel.writeString(mProductDealQuantity);
        parcel.writeParcelable(mProductDetails, i);
        parcel.writeString(mProductDiscount);
        parcel.writeParcelable(mSellerInfo, i);
        parcel.writeString(mSpecialPrice);
        parcel.writeString(mStartDate);
        parcel.writeStringList(MediaGallery);
    }
}
