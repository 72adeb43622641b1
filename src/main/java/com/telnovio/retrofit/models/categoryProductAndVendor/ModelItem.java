/*
 * Maps one product record from a JSON reply onto fields that Gson fills directly by the key in
 * each @SerializedName, without calling the setters. Prices, dates and identifiers are kept as the
 * strings the server sends, so any arithmetic or date comparison needs parsing by the caller.
 * Fields typed Object take whatever JSON shape arrives, and the isDeal field is reachable through
 * two accessor pairs.
 */
package com.telnovio.retrofit.models.categoryProductAndVendor;

import com.google.gson.annotations.SerializedName;
import com.telnovio.model.SellerInfoDao;

import java.util.List;

public class ModelItem {

    @SerializedName("short_description")
    private String shortDescription;

    @SerializedName("symbol")
    private String symbol;

    /**
     * Prices are strings, so for a value of "19.99" the caller must parse it, for example with new
     * BigDecimal, before comparing it with finalPriceWithTax or price.
     */
    @SerializedName("regular_price_with_tax")
    private String regularPriceWithTax;

    /**
     * A JSON array of arrays of strings: [["a","b"],["c"]] gives an outer list of two inner lists,
     * the first holding two strings and the second one.
     */
    @SerializedName("additional")
    private List<List<String>> additional;

    @SerializedName("description")
    private String description;

    @SerializedName("price")
    private String price;

    @SerializedName("product_id")
    private String productId;

    /**
     * Gson turns each element into a plain Java value by its JSON shape: a map for an object, a
     * list for an array, a String, a Double for any number, a Boolean or null.
     */
    @SerializedName("options")
    private List<Object> options;

    @SerializedName("deal_price")
    private String dealPrice;

    /**
     * Typed Object so that either a string or a null in the JSON parses without error; a caller
     * must check the runtime type before casting.
     */
    @SerializedName("special_from_date")
    private Object specialFromDate;

    /**
     * Booleans and ints left out of the JSON keep their defaults, false and 0, so a missing key
     * cannot be told apart from a false or zero value.
     */
    @SerializedName("in_wishlist")
    private boolean inWishlist;

    @SerializedName("sku")
    private String sku;

    @SerializedName("special_to_date")
    private Object specialToDate;

    @SerializedName("news_from_date")
    private String newsFromDate;

    @SerializedName("news_to_date")
    private String newsToDate;

    @SerializedName("image_url")
    private String imageUrl;

    /**
     * An int, so a decimal value in the JSON for this key makes parsing of the whole reply fail.
     */
    @SerializedName("stock_level")
    private int stockLevel;

    /**
     * As with the other Object fields, a number arrives as a Double, so a summary of 80 reads back
     * as 80.0.
     */
    @SerializedName("rating_summary")
    private Object ratingSummary;

    @SerializedName("entity_id")
    private String entityId;

    @SerializedName("url_key")
    private String urlKey;

    @SerializedName("final_price_with_tax")
    private String finalPriceWithTax;

    @SerializedName("product_type")
    private String productType;

    /**
     * Shared by isIsDeal/setIsDeal and isDeal/setDeal, so a value written through either pair is
     * seen by both getters.
     */
    @SerializedName("is_deal")
    private boolean isDeal;

    @SerializedName("custom_options")
    private String customOptions;

    @SerializedName("in_cart")
    private boolean inCart;

    @SerializedName("name")
    private String name;

    @SerializedName("mediaGallery")
    private List<String> mediaGallery;

    /**
     * Typed Object like ratingSummary, so a count of 5 comes back as the Double 5.0, and casting
     * it straight to Integer throws ClassCastException.
     */
    @SerializedName("reviews_count")
    private Object reviewsCount;

    @SerializedName("status")
    private String status;

    /**
     * Parsed from a nested JSON object into the SellerInfoDao type, and null when the key is
     * absent.
     */
    @SerializedName("seller_info")
    private SellerInfoDao sellerInfo;

    /**
     * Has only a getter below, so it holds whatever parsing put there and cannot be changed
     * afterwards through this class.
     */
    @SerializedName("stock_level_configurable")
    private int stockLevelConfigurable;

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

    public boolean isDeal() {
        return isDeal;
    }

    public void setDeal(boolean deal) {
        isDeal = deal;
    }

    public SellerInfoDao getSellerInfo() {
        return sellerInfo;
    }

    public void setSellerInfo(SellerInfoDao sellerInfo) {
        this.sellerInfo = sellerInfo;
    }

    public int getStockLevelConfigurable() {
        return stockLevelConfigurable;
    }

    /**
     * dealPrice has no setter either, so it keeps the parsed string.
     */
    public String getDealPrice() {
        return dealPrice;
    }
}
