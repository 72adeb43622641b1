/*
 * Holds the product details nested inside a deal, bound from JSON by Gson and carried between
 * Android components as a Parcelable. writeToParcel emits all 26 fields in declaration order, and
 * the Parcel constructor reads them back in that same order, so the two lists must change
 * together. The parcel holds no field names, and one misplaced read shifts every later value.
 * Categories go through Category's own CREATOR, the two flags go through tagged values and the
 * stock level goes as a raw int. The public no-arg constructor lets callers build an empty
 * instance and fill it through the setters.
 */
package com.telnovio.model.DealsActivity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProductDetails implements Parcelable {

    /**
     * The platform finds this by name. createFromParcel delegates to the protected constructor,
     * which is the only decode path, and Model reaches it through readParcelable with this type's
     * class loader.
     */
    public static final Creator<ProductDetails> CREATOR = new Creator<ProductDetails>() {
        @Override
        public ProductDetails createFromParcel(Parcel in) {
            return new ProductDetails(in);
        }

        @Override
        public ProductDetails[] newArray(int size) {
            return new ProductDetails[size];
        }
    };
    /**
     * Parcelled with writeTypedList, which stores a count and each element's fields but no class
     * names, so the read side must name Category.CREATOR. A null list is written as -1 and read
     * back as null.
     */
    @SerializedName("category")
    private List<Category> mCategory;
    @SerializedName("custom_options")
    private String mCustomOptions;
    @SerializedName("description")
    private String mDescription;
    @SerializedName("entity_id")
    private String mEntityId;
    @SerializedName("final_price_with_tax")
    private String mFinalPriceWithTax;
    @SerializedName("image_url")
    private String mImageUrl;
    /**
     * Boxed so a missing in_cart key stays null. writeValue tags the type before the value, so
     * null survives the parcel round trip as null rather than turning into false.
     */
    @SerializedName("in_cart")
    private Boolean mInCart;
    @SerializedName("in_wishlist")
    private Boolean mInWishlist;
    @SerializedName("mediaGallery")
    private List<String> mMediaGallery;
    @SerializedName("name")
    private String mName;
    @SerializedName("news_from_date")
    private String mNewsFromDate;
    @SerializedName("news_to_date")
    private String mNewsToDate;
    /**
     * Prices, like the other numeric-looking fields kept as String, hold the JSON text; nothing in
     * this class parses, rounds or formats them.
     */
    @SerializedName("price")
    private String mPrice;
    @SerializedName("product_id")
    private String mProductId;
    @SerializedName("product_type")
    private String mProductType;
    @SerializedName("rating_summary")
    private String mRatingSummary;
    @SerializedName("regular_price_with_tax")
    private String mRegularPriceWithTax;
    @SerializedName("reviews_count")
    private String mReviewsCount;
    @SerializedName("short_description")
    private String mShortDescription;
    @SerializedName("sku")
    private String mSku;
    @SerializedName("special_from_date")
    private String mSpecialFromDate;
    @SerializedName("special_to_date")
    private String mSpecialToDate;
    @SerializedName("status")
    private String mStatus;
    /**
     * Primitive int: a missing stock_level key leaves 0, which cannot be told apart from a real
     * zero stock.
     */
    @SerializedName("stock_level")
    private int mStockLevel;
    @SerializedName("symbol")
    private String mSymbol;
    @SerializedName("url_key")
    private String mUrlKey;

    public List<Category> getCategory() {
        return mCategory;
    }

    public void setCategory(List<Category> category) {
        mCategory = category;
    }

    public String getCustomOptions() {
        return mCustomOptions;
    }

    public void setCustomOptions(String customOptions) {
        mCustomOptions = customOptions;
    }

    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    public String getEntityId() {
        return mEntityId;
    }

    public void setEntityId(String entityId) {
        mEntityId = entityId;
    }

    public String getFinalPriceWithTax() {
        return mFinalPriceWithTax;
    }

    public void setFinalPriceWithTax(String finalPriceWithTax) {
        mFinalPriceWithTax = finalPriceWithTax;
    }

    public String getImageUrl() {
        return mImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        mImageUrl = imageUrl;
    }

    public Boolean getInCart() {
        return mInCart;
    }

    public void setInCart(Boolean inCart) {
        mInCart = inCart;
    }

    public Boolean getInWishlist() {
        return mInWishlist;
    }

    public void setInWishlist(Boolean inWishlist) {
        mInWishlist = inWishlist;
    }

    public List<String> getMediaGallery() {
        return mMediaGallery;
    }

    public void setMediaGallery(List<String> mediaGallery) {
        mMediaGallery = mediaGallery;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public String getNewsFromDate() {
        return mNewsFromDate;
    }

    public void setNewsFromDate(String newsFromDate) {
        mNewsFromDate = newsFromDate;
    }

    public String getNewsToDate() {
        return mNewsToDate;
    }

    public void setNewsToDate(String newsToDate) {
        mNewsToDate = newsToDate;
    }

    public String getPrice() {
        return mPrice;
    }

    public void setPrice(String price) {
        mPrice = price;
    }

    public String getProductId() {
        return mProductId;
    }

    public void setProductId(String productId) {
        mProductId = productId;
    }

    public String getProductType() {
        return mProductType;
    }

    public void setProductType(String productType) {
        mProductType = productType;
    }

    public String getRatingSummary() {
        return mRatingSummary;
    }

    public void setRatingSummary(String ratingSummary) {
        mRatingSummary = ratingSummary;
    }

    public String getRegularPriceWithTax() {
        return mRegularPriceWithTax;
    }

    public void setRegularPriceWithTax(String regularPriceWithTax) {
        mRegularPriceWithTax = regularPriceWithTax;
    }

    public String getReviewsCount() {
        return mReviewsCount;
    }

    public void setReviewsCount(String reviewsCount) {
        mReviewsCount = reviewsCount;
    }

    public String getShortDescription() {
        return mShortDescription;
    }

    public void setShortDescription(String shortDescription) {
        mShortDescription = shortDescription;
    }

    public String getSku() {
        return mSku;
    }

    public void setSku(String sku) {
        mSku = sku;
    }

    public String getSpecialFromDate() {
        return mSpecialFromDate;
    }

    public void setSpecialFromDate(String specialFromDate) {
        mSpecialFromDate = specialFromDate;
    }

    public String getSpecialToDate() {
        return mSpecialToDate;
    }

    public void setSpecialToDate(String specialToDate) {
        mSpecialToDate = specialToDate;
    }

    public String getStatus() {
        return mStatus;
    }

    public void setStatus(String status) {
        mStatus = status;
    }

    public int getStockLevel() {
        return mStockLevel;
    }

    public void setStockLevel(int stockLevel) {
        mStockLevel = stockLevel;
    }

    public String getSymbol() {
        return mSymbol;
    }

    public void setSymbol(String symbol) {
        mSymbol = symbol;
    }

    public String getUrlKey() {
        return mUrlKey;
    }

    public void setUrlKey(String urlKey) {
        mUrlKey = urlKey;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Each write here has a matching read at the same position in the Parcel constructor, so
        // adding a field means adding one line to each at the same index.
        parcel.writeTypedList(mCategory);
        parcel.writeString(mCustomOptions);
        parcel.writeString(mDescription);
        parcel.writeString(mEntityId);
        parcel.writeString(mFinalPriceWithTax);
        parcel.writeString(mImageUrl);
        // writeValue rather than writeByte, since these fields are boxed and may be null;
        // readValue then returns a Boolean or null.
        parcel.writeValue(mInCart);
        parcel.writeValue(mInWishlist);
        // A null gallery is written as a -1 count and rebuilt as null by createStringArrayList,
        // not as an empty list.
        parcel.writeStringList(mMediaGallery);
        parcel.writeString(mName);
        parcel.writeString(mNewsFromDate);
        parcel.writeString(mNewsToDate);
        parcel.writeString(mPrice);
        parcel.writeString(mProductId);
        parcel.writeString(mProductType);
        parcel.writeString(mRatingSummary);
        parcel.writeString(mRegularPriceWithTax);
        parcel.writeString(mReviewsCount);
        parcel.writeString(mShortDescription);
        parcel.writeString(mSku);
        parcel.writeString(mSpecialFromDate);
        parcel.writeString(mSpecialToDate);
        parcel.writeString(mStatus);
        // Raw int with no tag, so the read at this position must be readInt.
        parcel.writeInt(mStockLevel);
        parcel.writeString(mSymbol);
        parcel.writeString(mUrlKey);
    }

    /**
     * Leaves every reference field null and the stock level 0 until the setters run.
     */
    public ProductDetails() {
    }

    /**
     * Called by CREATOR once the parcel's read position sits at this object's first field, as
     * readParcelable in Model arranges after reading the class name.
     */
    protected ProductDetails(Parcel in) {
        mCategory = in.createTypedArrayList(Category.CREATOR);
        mCustomOptions = in.readString();
        mDescription = in.readString();
        mEntityId = in.readString();
        mFinalPriceWithTax = in.readString();
        mImageUrl = in.readString();
        // The cast is needed because readValue returns Object. A value written as null comes back
        // null, and the cast passes it through.
        mInCart = (Boolean) in.readValue(Boolean.class.getClassLoader());
        mInWishlist = (Boolean) in.readValue(Boolean.class.getClassLoader());
        mMediaGallery = in.createStringArrayList();
        mName = in.readString();
        mNewsFromDate = in.readString();
        mNewsToDate = in.readString();
        mPrice = in.readString();
        mProductId = in.readString();
        mProductType = in.readString();
        mRatingSummary = in.readString();
        mRegularPriceWithTax = in.readString();
        mReviewsCount = in.readString();
        mShortDescription = in.readString();
        mSku = in.readString();
        mSpecialFromDate = in.readString();
        mSpecialToDate = in.readString();
        mStatus = in.readString();
        mStockLevel = in.readInt();
        mSymbol = in.readString();
        mUrlKey = in.readString();
    }

}
