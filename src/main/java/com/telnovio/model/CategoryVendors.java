/*
 * Describes a seller shown for a category and carries it between Android components as a
 * Parcelable. An instance is either parsed from JSON via the @SerializedName keys or copied from a
 * SellerDetailsItem. The Parcel constructor reads the fields in the same order writeToParcel
 * writes them, ending with the nested list of ProductDetailsVendor items. Apart from
 * mobileBannerUrl, the fields have getters only, so their values are fixed once the object is
 * built.
 */
package com.telnovio.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.telnovio.model.productdetails.ProductDetailsVendor;
import com.telnovio.retrofit.models.categoryProductAndVendor.SellerDetailsItem;

import java.util.List;

public class CategoryVendors implements Parcelable {

    @SerializedName("user_id")
    private String userId;

    @SerializedName("logo_url")
    private String logo;

    @SerializedName("banner_url")
    private String banner;

    @SerializedName("shoptitle")
    private String shopTitle;

    /**
     * Kept as text; the SellerDetailsItem constructor converts its value with string
     * concatenation.
     */
    @SerializedName("total_products")
    private String totalProducts;

    @SerializedName("date_start")
    private String dateStart;

    @SerializedName("date_end")
    private String dateEnd;

    @SerializedName("profile_url")
    private String profileImageUrl;

    @SerializedName("collection_url")
    private String collectionUrl;

    @SerializedName("location")
    private String location;

    /**
     * The only int field, so it is the one value written with writeInt and read with readInt.
     */
    @SerializedName("reviews")
    private int reviews;

    @SerializedName("mobile_banner_url")
    private String mobileBannerUrl;

    @SerializedName("product_list")
    private List<ProductDetailsVendor> productDetails;

    /**
     * Must mirror writeToParcel step for step: ten strings, then the reviews int, then
     * mobileBannerUrl, then the typed list.
     */
    protected CategoryVendors(Parcel in) {
        userId = in.readString();
        logo = in.readString();
        banner = in.readString();
        shopTitle = in.readString();
        totalProducts = in.readString();
        dateStart = in.readString();
        dateEnd = in.readString();
        profileImageUrl = in.readString();
        collectionUrl = in.readString();
        location = in.readString();
        reviews = in.readInt();
        mobileBannerUrl= in.readString();
        // createTypedArrayList rebuilds each element with ProductDetailsVendor.CREATOR and returns
        // null when writeTypedList was given null.
        productDetails = in.createTypedArrayList(ProductDetailsVendor.CREATOR);
    }

    public static final Creator<CategoryVendors> CREATOR = new Creator<CategoryVendors>() {
        @Override
        public CategoryVendors createFromParcel(Parcel in) {
            return new CategoryVendors(in);
        }

        @Override
        public CategoryVendors[] newArray(int size) {
            return new CategoryVendors[size];
        }
    };

    public String getUserId() {
        return userId;
    }

    public String getLogo() {
        return logo;
    }

    public String getBanner() {
        return banner;
    }

    public String getShopTitle() {
        return shopTitle;
    }

    public String getTotalProducts() {
        return totalProducts;
    }

    public String getDateStart() {
        return dateStart;
    }

    public String getDateEnd() {
        return dateEnd;
    }

    public String getProfileImageUrl() {
        return profileImageUrl;
    }

    public String getCollectionUrl() {
        return collectionUrl;
    }

    public String getLocation() {
        return location;
    }

    public int getReviews() {
        return reviews;
    }

    /**
     * Copies the eleven matching fields from the retrofit item. mobileBannerUrl and productDetails
     * are not set here, so they stay null unless setMobileBannerUrl is called.
     */
    public CategoryVendors(SellerDetailsItem categoryPojo) {
        this.userId = categoryPojo.getUserId();
        this.logo = categoryPojo.getLogoUrl();
        this.banner = categoryPojo.getBannerUrl();
        this.shopTitle = categoryPojo.getShoptitle();
        // Appending an empty string turns whatever getTotalProducts returns into its text form;
        // for example, 12 becomes "12".
        this.totalProducts = categoryPojo.getTotalProducts() + "";
        this.dateStart = categoryPojo.getDateStart();
        this.dateEnd = categoryPojo.getDateEnd();
        this.profileImageUrl = categoryPojo.getProfileUrl();
        this.collectionUrl = categoryPojo.getCollectionUrl();
        this.location = categoryPojo.getLocation();
        this.reviews = categoryPojo.getReviews();
    }

    public List<ProductDetailsVendor> getProductDetails() {
        return productDetails;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(userId);
        parcel.writeString(logo);
        parcel.writeString(banner);
        parcel.writeString(shopTitle);
        parcel.writeString(totalProducts);
        parcel.writeString(dateStart);
        parcel.writeString(dateEnd);
        parcel.writeString(profileImageUrl);
        parcel.writeString(collectionUrl);
        parcel.writeString(location);
        parcel.writeInt(reviews);
        parcel.writeString(mobileBannerUrl);
        // writeTypedList writes each ProductDetailsVendor through that class's own writeToParcel,
        // so that class must also keep its read and write order in step.
        parcel.writeTypedList(productDetails);
    }

    public String getMobileBannerUrl() {
        return mobileBannerUrl;
    }

    public void setMobileBannerUrl(String mobileBannerUrl) {
        this.mobileBannerUrl = mobileBannerUrl;
    }
}
