/*
 * Holds a product as shown in listings, parsed from JSON by Gson, together with its wishlist,
 * cart, deal, stock and option data, and passes it between Android components as a Parcelable.
 * writeToParcel flattens strings, booleans as single bytes, ints, a string list, two nested
 * Parcelables and a typed list. The Parcel constructor reads them back in the same order. Most
 * fields have setters, so callers can change flags such as inCart on the shared object.
 * attributeOptions, productType and stockLevelConfigurable can only come from JSON or a Parcel.
 */
package com.telnovio.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.telnovio.model.productdetails.AttributeOptions;
import com.telnovio.model.productdetails.OptionsItem;

import java.util.ArrayList;

public class FeaturedProducts implements Parcelable {

    /**
     * Gson fills productId from "product_id" or, failing that, from "entity_id". If a response
     * holds both keys, the one parsed last wins.
     */
    @SerializedName(value = "product_id", alternate = {"entity_id"})
    private String productId;

    @SerializedName("price")
    private String productPrice;

    @SerializedName("regular_price_with_tax")
    private String RegularPrice;

    @SerializedName("final_price_with_tax")
    private String FinalPrice;

    @SerializedName("name")
    private String productName;

    @SerializedName("image_url")
    private String productImage;

    @SerializedName("in_wishlist")
    private boolean inWishList;

    @SerializedName("in_cart")
    private boolean inCart;

    @SerializedName("is_deal")
    private boolean isDeal;

    @SerializedName("deal_price")
    private String dealPrice;
    private boolean isCartClick=false,isWishlistClick=false;

    @SerializedName("cart_item_id")
    private String cartItemId;


    @SerializedName("product_type")
    private String productType;

    @SerializedName("stock_level")
    private int stockLevel;

    @SerializedName("stock_level_configurable")
    private int stockLevelConfigurable;

    /**
     * A plain list of strings, which is why it travels with writeStringList and
     * createStringArrayList rather than as a typed list.
     */
    @SerializedName("mediaGallery")
    private ArrayList<String> mediaGallery;

    @SerializedName("seller_info")
    private SellerInfoDao sellerInfo;

    @SerializedName("attribute_options")
    private AttributeOptions attributeOptions;

    @SerializedName("options")
    private ArrayList<OptionsItem> options;

    /**
     * Must match writeToParcel in order and type. The byte reads for the five booleans sit between
     * string reads, so inserting a field anywhere shifts every read after it.
     */
    protected FeaturedProducts(Parcel in) {
        productId = in.readString();
        productPrice = in.readString();
        RegularPrice = in.readString();
        FinalPrice = in.readString();
        productName = in.readString();
        productImage = in.readString();
        // Each boolean comes back as a byte compared with 0: a stored 1 gives true and a stored 0
        // gives false.
        inWishList = in.readByte() != 0;
        inCart = in.readByte() != 0;
        isDeal = in.readByte() != 0;
        dealPrice = in.readString();
        isCartClick = in.readByte() != 0;
        isWishlistClick = in.readByte() != 0;
        cartItemId = in.readString();
        productType= in.readString();
        stockLevel= in.readInt();
        stockLevelConfigurable = in.readInt();
        mediaGallery= in.createStringArrayList();
        // Each nested Parcelable needs its own class loader so that readParcelable can find its
        // CREATOR. A null written earlier reads back as null.
        sellerInfo = in.readParcelable(SellerInfoDao.class.getClassLoader());
        attributeOptions = in.readParcelable(AttributeOptions.class.getClassLoader());
        // createTypedArrayList rebuilds each OptionsItem with its CREATOR and gives null when a
        // null list was written.
        options=in.createTypedArrayList(OptionsItem.CREATOR);
    }

    public static final Creator<FeaturedProducts> CREATOR = new Creator<FeaturedProducts>() {
        @Override
        public FeaturedProducts createFromParcel(Parcel in) {
            return new FeaturedProducts(in);
        }

        @Override
        public FeaturedProducts[] newArray(int size) {
            return new FeaturedProducts[size];
        }
    };

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductPrice() {
        return productPrice;
    }

    public void setProductPrice(String productPrice) {
        this.productPrice = productPrice;
    }

    public String getRegularPrice() {
        return RegularPrice;
    }

    public void setRegularPrice(String regularPrice) {
        RegularPrice = regularPrice;
    }

    public String getFinalPrice() {
        return FinalPrice;
    }

    public void setFinalPrice(String finalPrice) {
        FinalPrice = finalPrice;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductImage() {
        return productImage;
    }

    public void setProductImage(String productImage) {
        this.productImage = productImage;
    }

    public boolean isInWishList() {
        return inWishList;
    }

    public void setInWishList(boolean inWishList) {
        this.inWishList = inWishList;
    }

    public boolean isInCart() {
        return inCart;
    }

    public void setInCart(boolean inCart) {
        this.inCart = inCart;
    }

    public boolean isDeal() {
        return isDeal;
    }

    public void setDeal(boolean deal) {
        isDeal = deal;
    }

    public String getDealPrice() {
        return dealPrice;
    }

    public void setDealPrice(String dealPrice) {
        this.dealPrice = dealPrice;
    }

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

    public String getCartItemId() {
        return cartItemId;
    }

    public void setCartItemId(String cartItemId) {
        this.cartItemId = cartItemId;
    }

    public int getStockLevel() {
        return stockLevel;
    }

    public void setStockLevel(int stockLevel) {
        this.stockLevel = stockLevel;
    }

    public ArrayList<String> getMediaGallery() {
        return mediaGallery;
    }

    public void setMediaGallery(ArrayList<String> mediaGallery) {
        this.mediaGallery = mediaGallery;
    }

    public SellerInfoDao getSellerInfo() {
        return sellerInfo;
    }

    public void setSellerInfo(SellerInfoDao sellerInfo) {
        this.sellerInfo = sellerInfo;
    }

    public AttributeOptions getAttributeOptions() {
        return attributeOptions;
    }

    public String getProductType() {
        return productType;
    }

    public int getStockLevelConfigurable() {
        return stockLevelConfigurable;
    }

    public void setOptions(ArrayList<OptionsItem> options) {
        this.options = options;
    }

    public ArrayList<OptionsItem> getOptions() {
        return options;
    }

    /**
     * Returns 0 because nothing here holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(productId);
        parcel.writeString(productPrice);
        parcel.writeString(RegularPrice);
        parcel.writeString(FinalPrice);
        parcel.writeString(productName);
        parcel.writeString(productImage);
        // Each boolean is packed as one byte, 1 for true and 0 for false, matching the readByte()
        // != 0 checks.
        parcel.writeByte((byte) (inWishList ? 1 : 0));
        parcel.writeByte((byte) (inCart ? 1 : 0));
        parcel.writeByte((byte) (isDeal ? 1 : 0));
        parcel.writeString(dealPrice);
        parcel.writeByte((byte) (isCartClick ? 1 : 0));
        parcel.writeByte((byte) (isWishlistClick ? 1 : 0));
        parcel.writeString(cartItemId);
        parcel.writeString(productType);
        parcel.writeInt(stockLevel);
        parcel.writeInt(stockLevelConfigurable);
        parcel.writeStringList(mediaGallery);
        // Passes the flags on to the nested writeToParcel calls. SellerInfoDao and
        // AttributeOptions must each keep their own read and write order in step.
        parcel.writeParcelable(sellerInfo,i);
        parcel.writeParcelable(attributeOptions,i);
        // writeTypedList writes the list size and then each OptionsItem without its class name,
        // which is why the reader names OptionsItem.CREATOR explicitly.
        parcel.writeTypedList(options);
    }
}
