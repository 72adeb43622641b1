/*
 * Gson target for one product inside a vendor's product_list: identity, names, prices, dates,
 * media, categories, stock level and cart and wishlist flags. Prices and ids arrive as strings, so
 * any arithmetic or numeric comparison needs parsing by the caller. Four fields are typed Object
 * because their JSON shape is left open, and Gson fills them with whatever generic value it
 * builds: a String, a Double, a map, a list or null. Every accessor passes references as they are,
 * with no conversion.
 */
package com.telnovio.retrofit.models.vendorList;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProductListItem {

	@SerializedName("symbol")
	private String symbol;

	/**
	 * Declared Object. JSON text comes back as a String, a number as a Double and an object as a
	 * map, so test the runtime type before using it.
	 */
	@SerializedName("special_to_date")
	private Object specialToDate;

	/**
	 * Nested string arrays. For example, [["Color","Red"]] becomes one inner list holding two
	 * strings; nothing here assigns meaning to each position.
	 */
	@SerializedName("additional")
	private List<List<String>> additional;

	/**
	 * Elements are Object, so each one holds Gson's generic form of whatever value the server
	 * sent.
	 */
	@SerializedName("options")
	private List<Object> options;

	/**
	 * Kept as text, so a value such as "12.50" must be parsed before any arithmetic.
	 */
	@SerializedName("price")
	private String price;

	/**
	 * A String here, while ProductStockList holds product_id as an int; matching the two needs a
	 * conversion.
	 */
	@SerializedName("product_id")
	private String productId;

	@SerializedName("news_from_date")
	private String newsFromDate;

	@SerializedName("sku")
	private String sku;

	@SerializedName("news_to_date")
	private String newsToDate;

	@SerializedName("special_from_date")
	private Object specialFromDate;

	/**
	 * The key is camelCase, unlike the others, and Gson matches it exactly, so the annotation must
	 * keep this spelling.
	 */
	@SerializedName("mediaGallery")
	private List<String> mediaGallery;

	/**
	 * A missing key leaves 0; a non-numeric JSON value makes Gson fail the whole parse.
	 */
	@SerializedName("stock_level")
	private int stockLevel;

	/**
	 * Primitive, so an absent key reads as false rather than null. The same holds for isDeal and
	 * inCart.
	 */
	@SerializedName("in_wishlist")
	private boolean inWishlist;

	/**
	 * Open type, handled the same way as specialToDate.
	 */
	@SerializedName("rating_summary")
	private Object ratingSummary;

	@SerializedName("entity_id")
	private String entityId;

	@SerializedName("url_key")
	private String urlKey;

	@SerializedName("product_type")
	private String productType;

	@SerializedName("is_deal")
	private boolean isDeal;

	@SerializedName("custom_options")
	private String customOptions;

	@SerializedName("in_cart")
	private boolean inCart;

	@SerializedName("name")
	private String name;

	@SerializedName("description")
	private String description;

	@SerializedName("short_description")
	private String shortDescription;

	/**
	 * Each array element is mapped into a CategoryItem.
	 */
	@SerializedName("category")
	private List<CategoryItem> category;

	@SerializedName("regular_price_with_tax")
	private String regularPriceWithTax;

	/**
	 * Object, so a count of 5 sent as a number arrives as the Double 5.0; convert it before
	 * display.
	 */
	@SerializedName("reviews_count")
	private Object reviewsCount;

	@SerializedName("final_price_with_tax")
	private String finalPriceWithTax;

	@SerializedName("status")
	private String status;

	@SerializedName("image_url")
	private String imageUrl;

	public void setShortDescription(String shortDescription) {
		this.shortDescription = shortDescription;
	}

	public String getShortDescription() {
		return shortDescription;
	}

	public void setSymbol(String symbol) {
		this.symbol = symbol;
	}

	public String getSymbol() {
		return symbol;
	}

	public void setRegularPriceWithTax(String regularPriceWithTax) {
		this.regularPriceWithTax = regularPriceWithTax;
	}

	public String getRegularPriceWithTax() {
		return regularPriceWithTax;
	}

	public void setAdditional(List<List<String>> additional) {
		this.additional = additional;
	}

	public List<List<String>> getAdditional() {
		return additional;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getDescription() {
		return description;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getPrice() {
		return price;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getProductId() {
		return productId;
	}

	public void setOptions(List<Object> options) {
		this.options = options;
	}

	public List<Object> getOptions() {
		return options;
	}

	public void setSpecialFromDate(Object specialFromDate) {
		this.specialFromDate = specialFromDate;
	}

	public Object getSpecialFromDate() {
		return specialFromDate;
	}

	public void setInWishlist(boolean inWishlist) {
		this.inWishlist = inWishlist;
	}

	public boolean isInWishlist() {
		return inWishlist;
	}

	public void setSku(String sku) {
		this.sku = sku;
	}

	public String getSku() {
		return sku;
	}

	public void setSpecialToDate(Object specialToDate) {
		this.specialToDate = specialToDate;
	}

	public Object getSpecialToDate() {
		return specialToDate;
	}

	public void setNewsFromDate(String newsFromDate) {
		this.newsFromDate = newsFromDate;
	}

	public String getNewsFromDate() {
		return newsFromDate;
	}

	public void setNewsToDate(String newsToDate) {
		this.newsToDate = newsToDate;
	}

	public String getNewsToDate() {
		return newsToDate;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setStockLevel(int stockLevel) {
		this.stockLevel = stockLevel;
	}

	public int getStockLevel() {
		return stockLevel;
	}

	public void setRatingSummary(Object ratingSummary) {
		this.ratingSummary = ratingSummary;
	}

	public Object getRatingSummary() {
		return ratingSummary;
	}

	public void setEntityId(String entityId) {
		this.entityId = entityId;
	}

	public String getEntityId() {
		return entityId;
	}

	public void setUrlKey(String urlKey) {
		this.urlKey = urlKey;
	}

	public String getUrlKey() {
		return urlKey;
	}

	public void setFinalPriceWithTax(String finalPriceWithTax) {
		this.finalPriceWithTax = finalPriceWithTax;
	}

	public String getFinalPriceWithTax() {
		return finalPriceWithTax;
	}

	public void setProductType(String productType) {
		this.productType = productType;
	}

	public String getProductType() {
		return productType;
	}

	/**
	 * The getter below is named isIsDeal because the field itself already starts with "is".
	 */
	public void setIsDeal(boolean isDeal) {
		this.isDeal = isDeal;
	}

	public boolean isIsDeal() {
		return isDeal;
	}

	public void setCustomOptions(String customOptions) {
		this.customOptions = customOptions;
	}

	public String getCustomOptions() {
		return customOptions;
	}

	public void setInCart(boolean inCart) {
		this.inCart = inCart;
	}

	public boolean isInCart() {
		return inCart;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setMediaGallery(List<String> mediaGallery) {
		this.mediaGallery = mediaGallery;
	}

	public List<String> getMediaGallery() {
		return mediaGallery;
	}

	public void setCategory(List<CategoryItem> category) {
		this.category = category;
	}

	public List<CategoryItem> getCategory() {
		return category;
	}

	public void setReviewsCount(Object reviewsCount) {
		this.reviewsCount = reviewsCount;
	}

	public Object getReviewsCount() {
		return reviewsCount;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getStatus() {
		return status;
	}
}
