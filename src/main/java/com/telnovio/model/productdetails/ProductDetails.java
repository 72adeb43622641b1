/*
 * Holds one product in the common shape that screens use for display and for cart or wishlist
 * actions. It is filled in one of three ways: by Gson from the JSON keys in the annotations, from
 * a Parcel, or by a conversion constructor that takes another list model. Each conversion
 * constructor copies what its source offers and then fixes the rest: the descriptions usually
 * become empty and the gallery null, while rating, review count and share key stay null. The
 * Parcel constructor and writeToParcel must handle the fields in one shared order, because Parcel
 * reads are positional. The two click flags exist only in memory and never enter the parcel.
 */
package com.telnovio.model.productdetails;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.telnovio.model.CartList;
import com.telnovio.model.DealsActivity.Model;
import com.telnovio.model.FeaturedProducts;
import com.telnovio.model.SellerInfoDao;
import com.telnovio.model.TopDeals;
import com.telnovio.model.VendorProducts;
import com.telnovio.model.WishListModel;
import com.telnovio.model.myorderlist.OrderList;

import java.util.ArrayList;

public class ProductDetails implements Parcelable {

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

	@SerializedName("attribute_options")
	private AttributeOptions attributeOptions;

	/**
	 * An int, so a missing JSON key or an unset field reads as 0. Only the order and cart
	 * constructors force a value, which is 1.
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
	 * This flag and the next have no JSON key and are left out of the parcel. They start false in
	 * every constructor, including the Parcel one, and change only through their setters.
	 */
	private  boolean isCartClick = false;
	private  boolean isWishlistClick = false;
	/**
	 * Only JSON, the Parcel constructor and the deal Model constructor fill this list. Every other
	 * constructor sets it to null, so readers must handle null.
	 */
	@SerializedName("mediaGallery")
	private ArrayList<String> imageGallery;

	@SerializedName("seller_info")
	private SellerInfoDao mSellerInfoDao ;

	@SerializedName("options")
	private ArrayList<OptionsItem> options;

	public void setOptions(ArrayList<OptionsItem> options){
		this.options = options;
	}

	public ArrayList<OptionsItem> getOptions(){
		return options;
	}

	/**
	 * Reads the fields in exactly the order writeToParcel writes them. A field added to one method
	 * must be added at the same position in the other, or every later read shifts onto the wrong
	 * value. Booleans come back from one byte, where any nonzero value means true.
	 */
	protected ProductDetails(Parcel in) {
		productId = in.readString();
		productName = in.readString();
		productPrice = in.readString();
		finalPriceWithTax = in.readString();
		regularPriceWithTax = in.readString();
		attributeOptions = in.readParcelable(AttributeOptions.class.getClassLoader());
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
		// A list written as null by writeStringList comes back as null here, not as an empty list.
		// The options list read two lines below behaves the same way.
		imageGallery = in.createStringArrayList();
		mSellerInfoDao = in.readParcelable(SellerInfoDao.class.getClassLoader());
		options = in.createTypedArrayList(OptionsItem.CREATOR);
	}

	/**
	 * Android calls this creator to rebuild instances from a Parcel, either one at a time or as an
	 * array.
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
	 * Takes the prices, stock, flags, type, cart id, deal price and options from the vendor. The
	 * vendor's own descriptions, gallery, rating, review count and share key are not carried over.
	 * The seller info, attribute options and options list are the vendor's own objects, so a
	 * change made through either model shows in both.
	 */
	public ProductDetails(ProductDetailsVendor vendor)
	  {
		  this.productId = vendor.getProductId();
		  this.productName = vendor.getProductName();
		  this.productPrice = vendor.getProductPrice();
		  this.regularPriceWithTax = vendor.getRegularPriceWithTax();
		  this.finalPriceWithTax = vendor.getFinalPriceWithTax();
		  this.stockLevel = vendor.getStockLevel();
          this.stockLevelConfigurable = vendor.getStockLevelConfigurable();
		  this.inWishList = vendor.isInWishList();
		  this.inCart = vendor.isInCart();
		  this.imageUrl = vendor.getImageUrl();
		  this.shortDesc = "";
		  this.longDesc = "";
		  this.isDeal = vendor.isDeal();
		  this.productType = vendor.getProductType();
		  this.attributeOptions = vendor.getAttributeOptions();
		  this.cartItemId = vendor.getCartItemId();
		  this.imageGallery = null;

		  this.mSellerInfoDao = vendor.getmSellerInfoDao() ;
		  this.dealPrice = vendor.getDealPrice();
		  this.options = vendor.getOptions();
	  }

    /**
     * Same mapping as the vendor constructor, except that the stock level arrives as text.
     * Integer.parseInt throws NumberFormatException for null, empty or non-integer text, so a
     * value such as "12" works but "12.0" throws.
     */
    public ProductDetails(VendorProducts featuredProducts)
    {
        this.productId = featuredProducts.getProductId();
        this.productName = featuredProducts.getName();
        this.productPrice = featuredProducts.getPrice();
        this.regularPriceWithTax = featuredProducts.getRegularPriceWithTax();
        this.finalPriceWithTax = featuredProducts.getFinalPriceWithTax();
        this.attributeOptions = featuredProducts.getAttributeOptions();
        this.stockLevel = Integer.parseInt(featuredProducts.getStockLevel());
        this.stockLevelConfigurable = featuredProducts.getStockLevelConfigurable();
        this.inWishList = featuredProducts.isInWishList();
        this.inCart = featuredProducts.isInCart();
        this.imageUrl = featuredProducts.getImageUrl();
        this.shortDesc = "";
        this.longDesc = "";
        this.isDeal = featuredProducts.isDeal();
        this.productType = featuredProducts.getProductType();
        this.cartItemId = featuredProducts.getCartItemId();
        this.imageGallery = null;
        this.mSellerInfoDao = featuredProducts.getmSellerInfoDao() ;
        this.dealPrice = featuredProducts.getDealPrice();
        this.options = featuredProducts.getOptions();
    }

	/**
	 * This source names its fields differently: getRegularPrice and getFinalPrice fill the two
	 * tax-inclusive prices, getProductImage fills the image and getSellerInfo fills the seller.
	 */
	public ProductDetails(FeaturedProducts featuredProducts)
{
    this.productId = featuredProducts.getProductId();
    this.productName = featuredProducts.getProductName();
    this.productPrice = featuredProducts.getProductPrice();
    this.regularPriceWithTax = featuredProducts.getRegularPrice();
    this.finalPriceWithTax = featuredProducts.getFinalPrice();
    this.attributeOptions = featuredProducts.getAttributeOptions();
    this.stockLevel = featuredProducts.getStockLevel();
	this.stockLevelConfigurable = featuredProducts.getStockLevelConfigurable();
    this.inWishList = featuredProducts.isInWishList();
    this.inCart = featuredProducts.isInCart();
    this.imageUrl = featuredProducts.getProductImage();
    this.shortDesc = "";
    this.longDesc = "";
    this.isDeal = featuredProducts.isDeal();
    this.productType = featuredProducts.getProductType();
    this.cartItemId = featuredProducts.getCartItemId();
    this.imageGallery = null;
    this.mSellerInfoDao = featuredProducts.getSellerInfo() ;
    this.dealPrice = featuredProducts.getDealPrice();
    this.options = featuredProducts.getOptions();


}

	/**
	 * inWishList is forced to true whatever the source holds. The product id comes from the entity
	 * id.
	 */
	public ProductDetails(WishListModel model)
    {
		this.productId = model.getEntityId();
		this.productName = model.getItemName();
		this.productPrice = model.getPrice();
		this.regularPriceWithTax = model.getRegularPriceWithTax();
		this.finalPriceWithTax = model.getFinalPriceWithTax();
		this.stockLevel = model. getStockLevel();
		this.stockLevelConfigurable = model.getStockLevelConfigurable();
		this.inWishList = true;
		this.isDeal = model.isDeal();
		this.inCart = model.isInCart();
		this.imageUrl = model.getImageUrl();
		this.shortDesc = "";
		this.longDesc = "";
		this.productType = model.getProductType();
		this.cartItemId = model.getCartItemId();
		this.imageGallery = null;
		this.mSellerInfoDao = model.getSellerInfo() ;
		this.attributeOptions = model.getAttributeOptions();
		this.dealPrice = model.getDealPrice();
		this.options = model.getOptions();


	}

	/**
	 * Copies only the listing fields. The descriptions become empty, the gallery null, rating,
	 * review count and share key null, and both click flags false. The attribute options, seller
	 * info and options list are the same objects as in the source, so editing the list through the
	 * copy also changes the original.
	 */
	public ProductDetails(ProductDetails productDetails)
    {
	    this.stockLevelConfigurable = productDetails.getStockLevelConfigurable();
		this.productId = productDetails.getProductId();
		this.productName = productDetails.getProductName();
		this.productPrice = productDetails.getProductPrice();
		this.regularPriceWithTax = productDetails.getRegularPriceWithTax();
		this.finalPriceWithTax = productDetails.getFinalPriceWithTax();
		this.attributeOptions = productDetails.attributeOptions;
		this.stockLevel = productDetails.getStockLevel();
		this.inWishList = productDetails.inWishList;
		this.inCart = productDetails.isInCart();
		this.imageUrl = productDetails.getImageUrl();
		this.shortDesc = "";
		this.longDesc = "";
		this.isDeal = productDetails.isDeal;
		this.productType = productDetails.productType;
		this.cartItemId = productDetails.getCartItemId();
		this.imageGallery = null;
		this.mSellerInfoDao = productDetails.mSellerInfoDao ;
		this.dealPrice = productDetails.getDealPrice();
		this.options = productDetails.getOptions();
	}

	/**
	 * Deal conversion sets the base and regular prices to the original price and the final price
	 * to the special price. isDeal, dealPrice and stockLevelConfigurable stay at their defaults
	 * of false, null and 0. This is the only constructor that fills the descriptions and the
	 * gallery.
	 */
	public ProductDetails(Model model)
  {
	  // Every field except the prices and the gallery is read through getmProductDetails(). A deal
	  // without product details therefore throws NullPointerException on this first line.
	  this.productId = model.getmProductDetails().getProductId();
	  this.productName = model.getmProductDetails().getName();
	  this.productPrice = model.getmOriginalPrice();
	  this.regularPriceWithTax = model.getmOriginalPrice();
	  this.finalPriceWithTax = model.getmSpecialPrice();
	  this.attributeOptions = null;
	  this.stockLevel = model.getmProductDetails().getStockLevel();
	  this.inWishList = model.getmProductDetails().getInWishlist();
	  this.inCart = model.getmProductDetails().getInCart() ;
	  this.imageUrl = model.getmProductDetails().getImageUrl();
	  this.shortDesc = model.getmProductDetails().getShortDescription();
	  this.longDesc = model.getmProductDetails().getDescription();
	  this.productType = model.getmProductDetails().getProductType();
	  this.cartItemId = null;
	  this.imageGallery = model.getMediaGallery();
	  this.mSellerInfoDao = null  ;
	  this.options = null;

  }

  /**
   * Prices follow the same rule as the deal Model constructor: the original price fills the price
   * and the regular price, and the special price fills the final price. Unlike that constructor,
   * this one sets the product type to empty, leaves the descriptions empty and the gallery null,
   * and takes the wishlist and cart flags from the deal itself.
   */
  public ProductDetails(TopDeals deals)
  {
	  this.productId = deals.getProductDetails().getProductId();
	  this.productName = deals.getProductDetails().getProductName();
	  this.productPrice = deals.getOriginalPrice();
	  this.regularPriceWithTax = deals.getOriginalPrice();
	  this.finalPriceWithTax = deals.getSpecialPrice();
	  this.attributeOptions = null;
	  this.stockLevel = deals.getProductDetails().getStock_level();
	  this.inWishList = deals.isInWishList();
	  this.inCart = deals.isInCart();
	  this.imageUrl = deals.getProductDetails().getImageUrl();
	  this.shortDesc = "";
	  this.longDesc = "";
	  this.productType = "";
	  this.cartItemId = null;
	  this.imageGallery = null;
	  this.mSellerInfoDao = null  ;
	  this.options = null;

  }
	/**
	 * Only the first item of the order is used. Later items are ignored, and an order with no
	 * items fails at the first get(0) call.
	 */
	public ProductDetails(OrderList model) {
		this.productId = model.getOrderStatusDetails().getItems().get(0).getProductId();
		this.productName = model.getOrderStatusDetails().getItems().get(0).getProductName();
		// One item price fills all three price fields, so an item at 25.00 shows a regular and a
		// final price of 25.00 and never appears discounted.
		this.productPrice = model.getOrderStatusDetails().getItems().get(0).getProductPrice();
		this.regularPriceWithTax = model.getOrderStatusDetails().getItems().get(0).getProductPrice();
		this.finalPriceWithTax = model.getOrderStatusDetails().getItems().get(0).getProductPrice();
		this.attributeOptions = null;
		// Stock and the two flags are fixed rather than read: stock is 1, in-cart is true and
		// in-wishlist is false. The cart item id is empty, not null.
		this.stockLevel = 1;
		this.inWishList = false;
		this.inCart = true;
		this.imageUrl = model.getOrderStatusDetails().getItems().get(0).getProductImageUrl();
		this.shortDesc = "";
		this.longDesc = "";
		this.productType = "";
		this.cartItemId = "";
		this.imageGallery = null;
		this.mSellerInfoDao = null;
		this.options = null;
	}

	/**
	 * The product id comes from the cart line's getItemId, and the cart item id from
	 * getCartItemId, so the two fields may hold different values. Stock is fixed at 1, in-cart at
	 * true and in-wishlist at false.
	 */
	public ProductDetails(CartList model)
  {
	  this.productId = model.getItemId();
	  this.productName = model.getItemTitle();
	  this.productPrice = model.getItemPrice();
	  this.regularPriceWithTax = model.getRegularPrice();
	  this.finalPriceWithTax = model.getFinalPrice();
	  this.attributeOptions = null;
	  this.stockLevel = 1;
	  this.inWishList = false;
	  this.inCart = true;
	  this.imageUrl = model.getItemImage() ;
	  this.shortDesc = "";
	  this.longDesc = "";
	  this.productType = "";
	  this.cartItemId = model.getCartItemId();
	  this.imageGallery = null;
	  this.mSellerInfoDao = null  ;
	  this.options = null;
  }

  /**
   * Returns 0 because the parcel contains no file descriptors.
   */
  @Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Must keep the same field order as the Parcel constructor. writeParcelable stores the class
	 * name with the object and accepts null, and readParcelable needs the class loader passed on
	 * the read side.
	 */
	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeString(productId);
		parcel.writeString(productName);
		parcel.writeString(productPrice);
		parcel.writeString(finalPriceWithTax);
		parcel.writeString(regularPriceWithTax);
		parcel.writeParcelable(attributeOptions, flags);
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
		// A null gallery is written as a null marker, and createStringArrayList turns that marker
		// back into null.
		parcel.writeStringList(imageGallery);
		parcel.writeParcelable(mSellerInfoDao, flags);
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

	public AttributeOptions getAttributeOptions() {
		return attributeOptions;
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
	 * Returns the stored list itself, not a copy. It is null for most conversion constructors.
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

	/**
	 * Kept only in memory. It reads false again after the object goes through a Parcel or through
	 * any constructor.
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

    public int getStockLevelConfigurable() {
        return stockLevelConfigurable;
    }

	/**
	 * Returns the same field as getSellerInfoDao, under the name that the conversion constructors
	 * call on the other models.
	 */
	public SellerInfoDao getmSellerInfoDao() {
		return mSellerInfoDao;
	}
}
