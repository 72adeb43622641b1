/*
 * Models one product entry: Gson fills the annotated fields from JSON, and the class carries them
 * between Android components as a Parcel. The Parcel constructor and writeToParcel share one fixed
 * order that differs from declaration order: isDeal comes right after inCart, dealPrice right
 * after entityId, and options last. The two click flags have no @SerializedName and are not
 * parceled. Most fields are read-only, but the cart, wishlist, rating, review count, cart item id
 * and options fields, plus the two click flags, also have setters.
 */
package com.telnovio.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.telnovio.model.productdetails.AttributeOptions;
import com.telnovio.model.productdetails.OptionsItem;

import java.util.ArrayList;

/**
 * Model class for {@link VendorProducts}
 */
public class VendorProducts implements Parcelable {


    @SerializedName("product_id")
    private String productId;

    @SerializedName("custom_options")
    private String customOptions;

    @SerializedName("stock_level")
    private String stockLevel;

    /**
     * Parsed as an int, so a missing key leaves 0 and a non-numeric JSON value makes Gson fail the
     * parse, unlike stockLevel, which is kept as text.
     */
    @SerializedName("stock_level_configurable")
    private int stockLevelConfigurable;

    @SerializedName("price")
    private String price;

    private boolean isCartClick=false;

    @SerializedName("in_wishlist")
    private boolean inWishList;

    @SerializedName("in_cart")
    private boolean inCart;

    /**
     * Like isCartClick, this is left out of the Parcel, so it is false on every copy rebuilt from
     * one.
     */
    private boolean isWishlistClick=false;

    @SerializedName("entity_id")
    private String entityId;

    @SerializedName("rating_summary")
    private String ratingSummary;

    @SerializedName("reviews_count")
    private String reviewCount;

    @SerializedName("sku")
    private String sku;

    @SerializedName("status")
    private String status;

    @SerializedName("name")
    private String name;

    @SerializedName("news_from_date")
    private String newsFromDate;

    @SerializedName("news_to_date")
    private String newsToDate;

    @SerializedName("product_type")
    private String productType;

    @SerializedName("special_from_date")
    private String specialFromDate;

    @SerializedName("special_to_date")
    private String specialToDate;

    @SerializedName("image_url")
    private String imageUrl;

    @SerializedName("regular_price_with_tax")
    private String regularPriceWithTax;

    @SerializedName("final_price_with_tax")
    private String finalPriceWithTax;

    @SerializedName("short_description")
    private String shortDescription;

    @SerializedName("description")
    private String description;

    @SerializedName("cart_item_id")
    private String cartItemId;

    /**
     * May be null when the key is absent, and writeStringList and createStringArrayList keep that
     * null across the Parcel.
     */
    @SerializedName("mediaGallery")
    private ArrayList<String> mediaGallery;

    @SerializedName("seller_info")
    private SellerInfoDao mSellerInfoDao;

    @SerializedName("attribute_options")
    private AttributeOptions attributeOptions;


    @SerializedName("is_deal")
    private boolean isDeal;

    @SerializedName("deal_price")
    private String dealPrice;

    /**
     * Reads in exactly the order writeToParcel writes. A mismatch at any position shifts every
     * later read, so a string could be read where an int or a byte was written.
     */
    protected VendorProducts(Parcel in) {
        productId = in.readString();
        customOptions = in.readString();
        stockLevel = in.readString();
        stockLevelConfigurable=in.readInt();
        price = in.readString();
        inWishList = in.readByte() != 0;
        inCart = in.readByte() != 0;
        // isDeal is read here, between inCart and entityId, because writeToParcel writes it in
        // that slot, not where the field is declared.
        isDeal=in.readByte() != 0;
        entityId = in.readString();
        dealPrice=in.readString();
        ratingSummary = in.readString();
        reviewCount = in.readString();
        sku = in.readString();
        status = in.readString();
        name = in.readString();
        newsFromDate = in.readString();
        newsToDate = in.readString();
        productType = in.readString();
        specialFromDate = in.readString();
        specialToDate = in.readString();
        imageUrl = in.readString();
        regularPriceWithTax = in.readString();
        finalPriceWithTax = in.readString();
        shortDescription = in.readString();
        description = in.readString();
        cartItemId = in.readString();
        mediaGallery = in.createStringArrayList();
        mSellerInfoDao = in.readParcelable(SellerInfoDao.class.getClassLoader());
        attributeOptions = in.readParcelable(AttributeOptions.class.getClassLoader());
        // The options field is declared at the bottom of the class but is still part of the
        // Parcel, and createTypedArrayList uses OptionsItem.CREATOR to rebuild each element.
        options=in.createTypedArrayList(OptionsItem.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(productId);
        dest.writeString(customOptions);
        dest.writeString(stockLevel);
        dest.writeInt(stockLevelConfigurable);
        dest.writeString(price);
        dest.writeByte((byte) (inWishList ? 1 : 0));
        dest.writeByte((byte) (inCart ? 1 : 0));
        dest.writeByte((byte) (isDeal ? 1 : 0));
        dest.writeString(entityId);
        dest.writeString(dealPrice);
        dest.writeString(ratingSummary);
        dest.writeString(reviewCount);
        dest.writeString(sku);
        dest.writeString(status);
        dest.writeString(name);
        dest.writeString(newsFromDate);
        dest.writeString(newsToDate);
        dest.writeString(productType);
        dest.writeString(specialFromDate);
        dest.writeString(specialToDate);
        dest.writeString(imageUrl);
        dest.writeString(regularPriceWithTax);
        dest.writeString(finalPriceWithTax);
        dest.writeString(shortDescription);
        dest.writeString(description);
        dest.writeString(cartItemId);
        dest.writeStringList(mediaGallery);
        dest.writeParcelable(mSellerInfoDao, flags);
        dest.writeParcelable(attributeOptions,flags);
        // writeTypedList writes a count and then each OptionsItem through its own writeToParcel,
        // which matches createTypedArrayList on the reading side.
        dest.writeTypedList(options);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this field by the name CREATOR, and newArray serves Parcel reads of
     * VendorProducts arrays.
     */
    public static final Creator<VendorProducts> CREATOR = new Creator<VendorProducts>() {
        @Override
        public VendorProducts createFromParcel(Parcel in) {
            return new VendorProducts(in);
        }

        @Override
        public VendorProducts[] newArray(int size) {
            return new VendorProducts[size];
        }
    };

    public String getProductId() {
        return productId;
    }

    public String getCustomOptions() {
        return customOptions;
    }

    public String getStockLevel() {
        return stockLevel;
    }

    public String getPrice() {
        return price;
    }

    public boolean isInWishList() {
        return inWishList;
    }

    public boolean isInCart() {
        return inCart;
    }

    public String getEntityId() {
        return entityId;
    }

    public String getRatingSummary() {
        return ratingSummary;
    }

    public String getReviewCount() {
        return reviewCount;
    }

    public String getSku() {
        return sku;
    }

    public String getStatus() {
        return status;
    }

    public String getName() {
        return name;
    }

    public String getNewsFromDate() {
        return newsFromDate;
    }

    public String getNewsToDate() {
        return newsToDate;
    }

    public String getProductType() {
        return productType;
    }

    public String getSpecialFromDate() {
        return specialFromDate;
    }

    public String getSpecialToDate() {
        return specialToDate;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getRegularPriceWithTax() {
        return regularPriceWithTax;
    }

    public String getFinalPriceWithTax() {
        return finalPriceWithTax;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    public String getDescription() {
        return description;
    }

    public void setInWishList(boolean inWishList) {
        this.inWishList = inWishList;
    }

    public void setInCart(boolean inCart) {
        this.inCart = inCart;
    }

    public String getCartItemId() {
        return cartItemId;
    }

    public void setCartItemId(String cartItemId) {
        this.cartItemId = cartItemId;
    }

    public void setRatingSummary(String ratingSummary) {
        this.ratingSummary = ratingSummary;
    }

    public void setReviewCount(String reviewCount) {
        this.reviewCount = reviewCount;
    }

    /**
     * Returns the stored list itself, so any change a caller makes to it shows in this object.
     */
    public ArrayList<String> getMediaGallery() {
        return mediaGallery;
    }

    /**
     * isCartClick and inCart are separate fields, and setting one leaves the other unchanged.
     */
    public boolean isCartClick() {
        return isCartClick;
    }

    public void setCartClick(boolean cartClick) {
        isCartClick = cartClick;
    }

    public boolean isWishlistClick() {
        return isWishlistClick;
    }

    public void setWishlistClick(boolean wishlistClick) {
        isWishlistClick = wishlistClick;
    }

    /**
     * Returns the nested seller record parsed from key seller_info, or null if that key was
     * absent.
     */
    public SellerInfoDao getmSellerInfoDao() {
        return mSellerInfoDao;
    }

    public AttributeOptions getAttributeOptions() {
        return attributeOptions;
    }

    public int getStockLevelConfigurable() {
        return stockLevelConfigurable;
    }

    public boolean isDeal() {
        return isDeal;
    }

    public String getDealPrice() {
        return dealPrice;
    }

    @SerializedName("options")
    private ArrayList<OptionsItem> options;
    /**
     * Gson fills options from the key "options". This setter stores the given reference rather
     * than a copy, so the caller's list becomes this object's list.
     */
    public void setOptions(ArrayList<OptionsItem> options){
        this.options=options;
    }
    public ArrayList<OptionsItem> getOptions(){
        return options;
    }
}
