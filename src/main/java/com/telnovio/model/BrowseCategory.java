/*
 * Holds one browse category from JSON (ids, name, URLs, vendor count and nested SubCategories) and
 * passes it between components as a Parcelable. writeToParcel and the Parcel constructor handle
 * the same six strings plus the typed subcategory list, in the same order. The local isSelected
 * flag is not parceled, so a rebuilt copy always starts unselected.
 */
package com.telnovio.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class BrowseCategory implements Parcelable {


    @SerializedName("category_url")
    private String categoryUrl;

    /**
     * The "logo_url" key fills thumbnailUrl and "banner_url" fills imageUrl, so the field names
     * differ from the JSON keys.
     */
    @SerializedName("logo_url")
    private String thumbnailUrl;

    @SerializedName("banner_url")
    private String imageUrl;

    @SerializedName("category_id")
    private String categoryId;

    @SerializedName("category_name")
    private String categoryName;

    /**
     * The vendor count stays a String exactly as delivered, so callers must parse it if they need
     * a number.
     */
    @SerializedName("vendors_count")
    private String vendorCount;

    @SerializedName("subcategory")
    private ArrayList<SubCategories> subCategories;

    private boolean isSelected = false;

    /**
     * The subcategory list is rebuilt through SubCategories.CREATOR and must stay last to match
     * writeToParcel's order.
     */
    protected BrowseCategory(Parcel in) {
        categoryUrl = in.readString();
        thumbnailUrl = in.readString();
        imageUrl = in.readString();
        categoryId = in.readString();
        categoryName = in.readString();
        vendorCount = in.readString();
        subCategories = in.createTypedArrayList(SubCategories.CREATOR);
    }

    public static final Creator<BrowseCategory> CREATOR = new Creator<BrowseCategory>() {
        @Override
        public BrowseCategory createFromParcel(Parcel in) {
            return new BrowseCategory(in);
        }

        @Override
        public BrowseCategory[] newArray(int size) {
            return new BrowseCategory[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(categoryUrl);
        dest.writeString(thumbnailUrl);
        dest.writeString(imageUrl);
        dest.writeString(categoryId);
        dest.writeString(categoryName);
        dest.writeString(vendorCount);
        // writeTypedList writes each SubCategories item through that item's own writeToParcel.
        dest.writeTypedList(subCategories);
    }

    public String getCategoryUrl() {
        return categoryUrl;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getVendorCount() {
        return vendorCount;
    }

    public ArrayList<SubCategories> getSubCategories() {
        return subCategories;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
