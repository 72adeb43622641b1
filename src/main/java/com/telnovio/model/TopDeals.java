/*
 * Holds one deal entry as six string fields, two booleans and two nested Parcelable objects,
 * filled by Gson from JSON and passed between Android components as a Parcel. The Parcel
 * constructor and writeToParcel move the fields in one shared order, and CREATOR is how Android
 * reaches that constructor. Only getters are public, so after creation an instance changes only
 * through reflection.
 */
package com.telnovio.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class TopDeals implements Parcelable {

    @SerializedName("product_discount")
    private String productDiscount;
    @SerializedName("product_deal_quantity")
    private String productDealQuantity;
    @SerializedName("special_price")
    private String specialPrice;
    /**
     * Gson matches the key exactly as written, so this field fills only from a key spelled
     * "orignal_price".
     */
    @SerializedName("orignal_price")
    private String originalPrice;
    @SerializedName("start_date")
    private String startDate;
    @SerializedName("close_date")
    private String closeDate;
    /**
     * These booleans stay false when their key is absent from the JSON.
     */
    @SerializedName("in_wishlist")
    private boolean inWishList;
    @SerializedName("in_cart")
    private boolean inCart;
    @SerializedName("productDetails")
    private DealProductDetails productDetails;
    @SerializedName("seller_info")
    private DealSellerInfo dealSellerInfo;

    /**
     * This protected constructor is the only one, so Gson has no no-argument constructor to call
     * and allocates instances without running any constructor.
     */
    protected TopDeals(Parcel in) {
        productDiscount = in.readString();
        productDealQuantity = in.readString();
        specialPrice = in.readString();
        originalPrice = in.readString();
        startDate = in.readString();
        closeDate = in.readString();
        // A boolean crosses the Parcel as one byte, 1 or 0, and any nonzero byte reads back as
        // true.
        inWishList = in.readByte() != 0;
        inCart = in.readByte() != 0;
        // Each nested object is read with its own class's loader, in the same order writeToParcel
        // wrote them. Swapping these two lines would hand the seller bytes to the product reader.
        productDetails = in.readParcelable(DealProductDetails.class.getClassLoader());
        dealSellerInfo = in.readParcelable(DealSellerInfo.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(productDiscount);
        dest.writeString(productDealQuantity);
        dest.writeString(specialPrice);
        dest.writeString(originalPrice);
        dest.writeString(startDate);
        dest.writeString(closeDate);
        dest.writeByte((byte) (inWishList ? 1 : 0));
        dest.writeByte((byte) (inCart ? 1 : 0));
        dest.writeParcelable(productDetails, flags);
        dest.writeParcelable(dealSellerInfo, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TopDeals> CREATOR = new Creator<TopDeals>() {
        @Override
        public TopDeals createFromParcel(Parcel in) {
            return new TopDeals(in);
        }

        @Override
        public TopDeals[] newArray(int size) {
            return new TopDeals[size];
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

    public boolean isInWishList() {
        return inWishList;
    }

    public boolean isInCart() {
        return inCart;
    }

    public DealProductDetails getProductDetails() {
        return productDetails;
    }

    public DealSellerInfo getDealSellerInfo() {
        return dealSellerInfo;
    }
}
