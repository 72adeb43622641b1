/*
 * Holds one wishlist item bound from JSON by Gson: prices, stock figures, cart state, a deal flag,
 * seller info, attribute options and selectable option items. It passes between Android components
 * as a Parcelable through writeToParcel, CREATOR and the Parcel constructor. Most fields are
 * read-only after parsing. Only inCart, finalPriceWithTax and cartItemId have setters, so those
 * are the values callers can change before parcelling the item on. Nested seller info and
 * attribute options travel as their own Parcelables, and the option items travel as a typed list.
 */
package com.telnovio.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.telnovio.model.productdetails.AttributeOptions;
import com.telnovio.model.productdetails.OptionsItem;

import java.util.ArrayList;

public class WishListModel implements Parcelable {

    /**
     * The platform finds this by name. createFromParcel delegates to the protected constructor,
     * and newArray returns an array of null slots.
     */
    public static final Creator<WishListModel> CREATOR = new Creator<WishListModel>() {
        @Override
        public WishListModel createFromParcel(Parcel in) {
            return new WishListModel(in);
        }

        @Override
        public WishListModel[] newArray(int size) {
            return new WishListModel[size];
        }
    };
    @SerializedName("name")
    private String itemName;
    @SerializedName("image_url")
    private String imageUrl;
    @SerializedName("rating_summary")
    private String ratingSummary;
    @SerializedName("reviews_count")
    private String reviewCount;
    @SerializedName("entity_id")
    private String entityId;
    /**
     * getDealPrice hands out dealPrice whatever isDeal holds; this class does not pick between the
     * deal price and the other prices.
     */
    @SerializedName("deal_price")
    private String dealPrice;
    @SerializedName("regular_price_with_tax")
    private String regularPriceWithTax;
    @SerializedName("final_price_with_tax")
    private String finalPriceWithTax;
    @SerializedName("price")
    private String price;
    @SerializedName("sku")
    private String sku;
    @SerializedName("symbol")
    private String symbol;
    @SerializedName("stock_level")
    private int stockLevel;
    /**
     * Bound from the short_description key, so getDescription returns the short description text.
     */
    @SerializedName("short_description")
    private String description;
    /**
     * Primitive booleans: a missing key leaves false. The parcel carries each as one byte, 1 or 0,
     * so there is no null state.
     */
    @SerializedName("in_cart")
    private boolean inCart;
    @SerializedName("is_deal")
    private boolean isDeal;
    @SerializedName("cart_item_id")
    private String cartItemId;
    @SerializedName("product_type")
    private String productType;
    @SerializedName("seller_info")
    private SellerInfoDao sellerInfo;
    @SerializedName("attribute_options")
    private AttributeOptions attributeOptions;
    /**
     * A second stock figure, kept apart from stockLevel; a missing key leaves 0 in either.
     */
    @SerializedName("stock_level_configurable")
    private int stockLevelConfigurable;
    /**
     * Parcelled as a typed list and read back with OptionsItem.CREATOR; a null list stays null
     * after the round trip.
     */
    @SerializedName("options")
    private ArrayList<OptionsItem> options;

    /**
     * Reads fields in exactly the order writeToParcel writes them. The parcel stores no field
     * names, so one moved or dropped read shifts every later value. stockLevelConfigurable is
     * read right after stockLevel, not where it is declared.
     */
    protected WishListModel(Parcel in) {
        itemName = in.readString();
        imageUrl = in.readString();
        ratingSummary = in.readString();
        reviewCount = in.readString();
        entityId = in.readString();
        dealPrice = in.readString();
        regularPriceWithTax = in.readString();
        finalPriceWithTax = in.readString();
        price = in.readString();
        sku = in.readString();
        symbol = in.readString();
        stockLevel = in.readInt();
        stockLevelConfigurable = in.readInt();
        description = in.readString();
        // Any non-zero byte reads as true, matching the 1 or 0 that writeToParcel writes.
        inCart = in.readByte() != 0;
        isDeal = in.readByte() != 0;
        cartItemId = in.readString();
        productType = in.readString();
        // Each nested object is read with its own class's loader, so readParcelable can resolve
        // the class name written by writeParcelable; null comes back as null.
        sellerInfo = in.readParcelable(SellerInfoDao.class.getClassLoader());
        attributeOptions = in.readParcelable(AttributeOptions.class.getClassLoader());
        options = in.createTypedArrayList(OptionsItem.CREATOR);
    }

    public String getItemName() {
        return itemName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getRatingSummary() {
        return ratingSummary;
    }

    public String getReviewCount() {
        return reviewCount;
    }

    public String getEntityId() {
        return entityId;
    }

    public String getRegularPriceWithTax() {
        return regularPriceWithTax;
    }

    public String getPrice() {
        return price;
    }

    public String getSku() {
        return sku;
    }

    public String getSymbol() {
        return symbol;
    }

    public int getStockLevel() {
        return stockLevel;
    }

    public String getDescription() {
        return description;
    }

    public boolean isInCart() {
        return inCart;
    }

    /**
     * A plain field write with no notification; a parcel written earlier keeps the old value.
     */
    public void setInCart(boolean inCart) {
        this.inCart = inCart;
    }

    public String getFinalPriceWithTax() {
        return finalPriceWithTax;
    }

    public void setFinalPriceWithTax(String finalPriceWithTax) {
        this.finalPriceWithTax = finalPriceWithTax;
    }

    public String getCartItemId() {
        return cartItemId;
    }

    public void setCartItemId(String cartItemId) {
        this.cartItemId = cartItemId;
    }

    public SellerInfoDao getSellerInfo() {
        return sellerInfo;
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

    public boolean isDeal() {
        return isDeal;
    }

    public String getDealPrice() {
        return dealPrice;
    }

    public ArrayList<OptionsItem> getOptions() {
        return options;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Order must match the Parcel constructor
        parcel.writeString(itemName);
        parcel.writeString(imageUrl);
        parcel.writeString(ratingSummary);
        parcel.writeString(reviewCount);
        parcel.writeString(entityId);
        parcel.writeString(dealPrice);
        parcel.writeString(regularPriceWithTax);
        parcel.writeString(finalPriceWithTax);
        parcel.writeString(price);
        parcel.writeString(sku);
        parcel.writeString(symbol);
        parcel.writeInt(stockLevel);
        parcel.writeInt(stockLevelConfigurable);
        parcel.writeString(description);
        parcel.writeByte((byte) (inCart ? 1 : 0));
        parcel.writeByte((byte) (isDeal ? 1 : 0));
        parcel.writeString(cartItemId);
        parcel.writeString(productType);
        // The flags argument i is passed through to the nested writes unchanged.
        parcel.writeParcelable(sellerInfo, i);
        parcel.writeParcelable(attributeOptions, i);
        // writeTypedList stores a count and each OptionsItem's fields without class names, which
        // is why the read names OptionsItem.CREATOR. A null list is written as -1.
        parcel.writeTypedList(options);
    }
}
