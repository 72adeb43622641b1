/*
 * Holds one cart line, either parsed from JSON by Gson through the @SerializedName keys or built
 * field by field with the long constructor, and lets it travel between Android components as a
 * Parcelable. writeToParcel flattens the fields into a Parcel in a fixed order. The Parcel
 * constructor, reached through CREATOR, reads them back in that same order. Prices are kept as the
 * text the JSON supplies, and only the quantity and stock level are ints. Every field has a plain
 * getter and setter, so instances are mutable and every caller holding the same object sees the
 * others' changes.
 */
package com.telnovio.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CartList implements Parcelable {

    @SerializedName("cart_item_id")
    private String cartItemId;

    @SerializedName("sku")
    private String itemSku;

    @SerializedName("currency")
    private String itemCurrency;

    @SerializedName("product_type")
    private String productType;

    @SerializedName("item_id")
    private String itemId;
    @SerializedName("item_title")
    private String itemTitle;
    /**
     * Gson fills this from the "qty" key; the capitalised field name plays no part in parsing.
     */
    @SerializedName("qty")
    private int ItemQty;
    @SerializedName("thumbnail_pic_url")
    private String itemImage;
    @SerializedName("item_price")
    private String ItemPrice;
    @SerializedName("special_price")
    private String FinalPrice;
    /**
     * The key is matched exactly as spelled here, so RegularPrice is filled only when the JSON
     * carries that same spelling.
     */
    @SerializedName("orignal_price")
    private String RegularPrice;
    @SerializedName("sizeId")
    private String sizeId;
    @SerializedName("colorId")
    private String colorId;
    /**
     * This field has no JSON name, so with Gson's default naming it matches the key "stockLevel".
     */
    private int stockLevel=1;
    @SerializedName("productLabel")
    private String productLabel ="";

    /**
     * Sets every field from its arguments, including the three option fields declared further
     * down. Java runs all field initializers before this body, so the values passed here replace
     * the "" defaults.
     */
    public CartList(String cartItemId, String itemSku, String itemCurrency, String productType, String itemId, String itemTitle, int itemQty, String itemImage, String itemPrice, String finalPrice, String regularPrice, String sizeId, String colorId, int stockLevel, String productLabel, String optionId, String optionIdType, String isOptionAvailable) {
        this.cartItemId = cartItemId;
        this.itemSku = itemSku;
        this.itemCurrency = itemCurrency;
        this.productType = productType;
        this.itemId = itemId;
        this.itemTitle = itemTitle;
        ItemQty = itemQty;
        this.itemImage = itemImage;
        ItemPrice = itemPrice;
        FinalPrice = finalPrice;
        RegularPrice = regularPrice;
        this.sizeId = sizeId;
        this.colorId = colorId;
        this.stockLevel = stockLevel;
        this.productLabel = productLabel;
        this.optionId = optionId;
        this.optionIDType = optionIdType;
        this.isOptionAvailable = isOptionAvailable;
    }

    /**
     * Although this is declared after the constructor, its "" initializer still runs before any
     * constructor body. Both constructors then overwrite it, and the Parcel constructor may set it
     * to null if null was written.
     */
    @SerializedName("optionId")
    private String optionId = "";

    @SerializedName("optionIDType")
    private String optionIDType = "";

    @SerializedName("isOptionAvailable")
    private String isOptionAvailable = "";

    /**
     * Reads must follow writeToParcel exactly in order and type. ItemQty is the only int among the
     * strings besides stockLevel. A new field must go at the same position in both methods, or
     * every later value shifts.
     */
    protected CartList(Parcel in) {
        cartItemId = in.readString();
        itemSku = in.readString();
        itemCurrency = in.readString();
        productType = in.readString();
        itemId = in.readString();
        itemTitle = in.readString();
        ItemQty = in.readInt();
        itemImage = in.readString();
        ItemPrice = in.readString();
        FinalPrice = in.readString();
        RegularPrice = in.readString();
        sizeId = in.readString();
        colorId = in.readString();
        stockLevel = in.readInt();
        productLabel = in.readString();
        optionId= in.readString();
        optionIDType= in.readString();
        isOptionAvailable= in.readString();
    }

    /**
     * Android calls CREATOR to rebuild instances from a Parcel, for example when a CartList or an
     * array of them is put in an Intent extra or a Bundle. newArray only allocates the empty
     * array.
     */
    public static final Creator<CartList> CREATOR = new Creator<CartList>() {
        @Override
        public CartList createFromParcel(Parcel in) {
            return new CartList(in);
        }

        @Override
        public CartList[] newArray(int size) {
            return new CartList[size];
        }
    };

    public String getCartItemId() {
        return cartItemId;
    }

    public void setCartItemId(String cartItemId) {
        this.cartItemId = cartItemId;
    }

    public String getItemSku() {
        return itemSku;
    }

    public void setItemSku(String itemSku) {
        this.itemSku = itemSku;
    }

    public String getItemCurrency() {
        return itemCurrency;
    }

    public void setItemCurrency(String itemCurrency) {
        this.itemCurrency = itemCurrency;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getItemTitle() {
        return itemTitle;
    }

    public void setItemTitle(String itemTitle) {
        this.itemTitle = itemTitle;
    }

    public int getItemQty() {
        return ItemQty;
    }

    public void setItemQty(int itemQty) {
        ItemQty = itemQty;
    }

    public String getItemImage() {
        return itemImage;
    }

    public void setItemImage(String itemImage) {
        this.itemImage = itemImage;
    }

    public String getItemPrice() {
        return ItemPrice;
    }

    public void setItemPrice(String itemPrice) {
        ItemPrice = itemPrice;
    }

    public String getFinalPrice() {
        return FinalPrice;
    }

    public void setFinalPrice(String finalPrice) {
        FinalPrice = finalPrice;
    }

    public String getRegularPrice() {
        return RegularPrice;
    }

    public void setRegularPrice(String regularPrice) {
        RegularPrice = regularPrice;
    }

    public String getSizeId() {
        return sizeId;
    }

    public void setSizeId(String sizeId) {
        this.sizeId = sizeId;
    }

    public String getColorId() {
        return colorId;
    }

    public void setColorId(String colorId) {
        this.colorId = colorId;
    }

    public int getStockLevel() {
        return stockLevel;
    }

    public void setStockLevel(int stockLevel) {
        this.stockLevel = stockLevel;
    }

    public String getProductLabel() {
        return productLabel;
    }

    public void setProductLabel(String productLabel) {
        this.productLabel = productLabel;
    }

    public String getOptionId() {
        return optionId;
    }

    public void setOptionId(String optionId) {
        this.optionId = optionId;
    }

    public String getOptionIDType() {
        return optionIDType;
    }

    public void setOptionIDType(String optionIDType) {
        this.optionIDType = optionIDType;
    }

    public String getIsOptionAvailable() {
        return isOptionAvailable;
    }

    public void setIsOptionAvailable(String isOptionAvailable) {
        this.isOptionAvailable = isOptionAvailable;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(cartItemId);
        parcel.writeString(itemSku);
        parcel.writeString(itemCurrency);
        parcel.writeString(productType);
        parcel.writeString(itemId);
        parcel.writeString(itemTitle);
        parcel.writeInt(ItemQty);
        parcel.writeString(itemImage);
        parcel.writeString(ItemPrice);
        parcel.writeString(FinalPrice);
        parcel.writeString(RegularPrice);
        parcel.writeString(sizeId);
        parcel.writeString(colorId);
        parcel.writeInt(stockLevel);
        parcel.writeString(productLabel);
        parcel.writeString(optionId);
        parcel.writeString(optionIDType);
        parcel.writeString(isOptionAvailable);
    }
}
