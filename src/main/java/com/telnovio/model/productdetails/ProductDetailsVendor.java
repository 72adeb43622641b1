/*
 * Holds a product as the vendor listing JSON describes it. Gson maps it from the annotated keys,
 * and it passes between Android components as a Parcelable. Its fields match those of
 * ProductDetails, and ProductDetails has a constructor that converts from this class, but the
 * parcel layouts differ. Here the attribute options come after the seller info rather than after
 * the prices, so a parcel written by one class cannot be read by the other class's creator.
 */
package com.telnovio.model.productdetails;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.telnovio.model.SellerInfoDao;

import java.util.ArrayList;

public class ProductDetailsVendor implements Parcelable{

	@SerializedName("product_id")
	private String productId;

	@SerializedName("name")
	private String productName;

	@SerializedName("price")
	private String productPrice;

	@SerializedName("final_price_with_tax")
	private String finalPriceWithTax;

	@SerializedName("regular_price_with_tax")
	private String regularPriceWithTax;

	/**
	 * An int, so a missing key reads as 0. It passes unchanged into ProductDetails through its
	 * vendor constructor.
	 */
	@SerializedName("stock_level")
	private int stockLevel;

	@SerializedName("stock_level_configurable")
	private int stockLevelConfigurable;

	@SerializedName("in_wishlist")
	private boolean inWishList;

	@SerializedName("in_cart")
	private boolean inCart;

	@SerializedName("is_deal")
	private boolean isDeal;

	@SerializedName("image_url")
	private String imageUrl;

	@SerializedName("deal_price")
	private String dealPrice;

	/**
	 * The two descriptions, gallery, rating, review count and share key are parsed and parceled
	 * here but dropped by the ProductDetails vendor constructor.
	 */
	@SerializedName("short_description")
	private String shortDesc;

	@SerializedName("description")
	private String longDesc;

	@SerializedName("product_type")
	private String productType;

	@SerializedName("cart_item_id")
	private String cartItemId;

	@SerializedName("rating_summary")
	private String ratingSummary;

	@SerializedName("reviews_count")
	private String reviewsCount;

	@SerializedName("url_key")
	private String shareUrl;
	/**
	 * This flag and the next have no JSON key and are not written to the parcel. They start false
	 * after parceling, and only their setters change them.
	 */
	private  boolean isCartClick = false;
	private  boolean isWishlistClick = false;
	@SerializedName("mediaGallery")
	private ArrayList<String> imageGallery;

	@SerializedName("seller_info")
	private SellerInfoDao mSellerInfoDao ;


	/**
	 * Its position in the parcel sits near the end, just before options, which differs from
	 * ProductDetails.
	 */
	@SerializedName("attribute_options")
	private AttributeOptions attributeOptions;

	@SerializedName("options")
	private ArrayList<OptionsItem> options;

	public void setOptions(ArrayList<OptionsItem> options){
		this.options = options;
	}

	public ArrayList<OptionsItem> getOptions(){
		return options;
	}


	/**
	 * Reads in exactly the order writeToParcel writes. A new field must be added at matching
	 * positions in both methods, or every later read takes the wrong value. Booleans are one byte
	 * each, and any nonzero value means true.
	 */
	protected ProductDetailsVendor(Parcel in) {
		productId = in.readString();
		productName = in.readString();
		productPrice = in.readString();
		finalPriceWithTax = in.readString();
		regularPriceWithTax = in.readString();
		stockLevel = in.readInt();
		stockLevelConfigurable = in.readInt();
		inWishList = in.readByte() != 0;
		inCart = in.readByte() != 0;
		isDeal = in.readByte() != 0;
		imageUrl = in.readString();
		dealPrice = in.readString();
		shortDesc = in.readString();
		longDesc = in.readString();
		productType = in.readString();
		cartItemId = in.readString();
		ratingSummary = in.readString();
		reviewsCount = in.readString();
		shareUrl = in.readString();
		// A gallery written as null comes back as null. The options list read three lines below
		// behaves the same way.
		imageGallery = in.createStringArrayList();
		mSellerInfoDao = in.readParcelable(SellerInfoDao.class.getClassLoader());
		attributeOptions = in.readParcelable(AttributeOptions.class.getClassLoader());
		options = in.createTypedArrayList(OptionsItem.CREATOR);
	}

	/**
	 * Android uses this creator to rebuild single instances and arrays from a Parcel.
	 */
	public static final Creator<ProductDetailsVendor> CREATOR = new Creator<ProductDetailsVendor>() {
		@Override
		public ProductDetailsVendor createFromParcel(Parcel in) {
			return new ProductDetailsVendor(in);
		}

		@Override
		public ProductDetailsVendor[] newArray(int size) {
			return new ProductDetailsVendor[size];
		}
	};

	/**
	 * Returns 0 because the parcel contains no file descriptors.
	 */
	public int describeContents() {
		return 0;
	}

	/**
	 * The field order must mirror the Parcel constructor. writeParcelable accepts null for the
	 * seller info and the attribute options and records each object's class, so readParcelable can
	 * rebuild them.
	 */
	public void writeToParcel(Parcel parcel, int i) {
		parcel.writeString(productId);
		parcel.writeString(productName);
		parcel.writeString(productPrice);
		parcel.writeString(finalPriceWithTax);
		parcel.writeString(regularPriceWithTax);
		parcel.writeInt(stockLevel);
		parcel.writeInt(stockLevelConfigurable);
		parcel.writeByte((byte) (inWishList ? 1 : 0));
		parcel.writeByte((byte) (inCart ? 1 : 0));
		parcel.writeByte((byte) (isDeal ? 1 : 0));
		parcel.writeString(imageUrl);
		parcel.writeString(dealPrice);
		parcel.writeString(shortDesc);
		parcel.writeString(longDesc);
		parcel.writeString(productType);
		parcel.writeString(cartItemId);
		parcel.writeString(ratingSummary);
		parcel.writeString(reviewsCount);
		parcel.writeString(shareUrl);
		parcel.writeStringList(imageGallery);
		parcel.writeParcelable(mSellerInfoDao, i);
		// Written after the seller info because the Parcel constructor reads the attribute options
		// at that point.
		parcel.writeParcelable(attributeOptions, i);
		parcel.writeTypedList(options);
	}

	public String getProductId() {
		return productId;
	}

	public String getProductName() {
		return productName;
	}

	public String getProductPrice() {
		return productPrice;
	}

	public int getStockLevel() {
		return stockLevel;
	}

	public boolean isInWishList() {
		return inWishList;
	}

	public boolean isInCart() {
		return inCart;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public String getShortDesc() {
		return shortDesc;
	}

	public String getLongDesc() {
		return longDesc;
	}

	public String getProductType() {
		return productType;
	}

	/**
	 * Returns the stored list itself, so changes made by callers also change this object.
	 */
	public ArrayList<String> getImageGallery() {
		return imageGallery;
	}

	public String getCartItemId() {
		return cartItemId;
	}

	public String getRegularPriceWithTax() {
		return regularPriceWithTax;
	}

	public void setRegularPriceWithTax(String regularPriceWithTax) {
		this.regularPriceWithTax = regularPriceWithTax;
	}

	public String getFinalPriceWithTax() {
		return finalPriceWithTax;
	}

	public void setFinalPriceWithTax(String finalPriceWithTax) {
		this.finalPriceWithTax = finalPriceWithTax;
	}

	public SellerInfoDao getSellerInfoDao() {
		return mSellerInfoDao;
	}

	public void setSellerInfoDao(SellerInfoDao sellerInfoDao) {
		this.mSellerInfoDao = sellerInfoDao;
	}

	public String getRatingSummary() {
		return ratingSummary;
	}

	public void setRatingSummary(String ratingSummary) {
		this.ratingSummary = ratingSummary;
	}

	public String getReviewsCount() {
		return reviewsCount;
	}

	public void setReviewsCount(String reviewsCount) {
		this.reviewsCount = reviewsCount;
	}

	public String getShareUrl() {
		return shareUrl;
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

	public void setInWishList(boolean inWishList) {
		this.inWishList = inWishList;
	}

	public void setInCart(boolean inCart) {
		this.inCart = inCart;
	}

	public void setCartItemId(String cartItemId) {
		this.cartItemId = cartItemId;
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

    /**
     * Returns the same field as getSellerInfoDao. The ProductDetails vendor constructor calls this
     * name.
     */
    public SellerInfoDao getmSellerInfoDao() {
        return mSellerInfoDao;
    }

	public AttributeOptions getAttributeOptions() {
		return attributeOptions;
	}

	/**
	 * Returns the parsed or parceled value, which is 0 when the JSON lacked the key.
	 */
	public int getStockLevelConfigurable() {
		return stockLevelConfigurable;
	}
}
