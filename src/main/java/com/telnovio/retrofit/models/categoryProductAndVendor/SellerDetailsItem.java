/*
 * Maps one seller entry from a JSON reply, with Gson filling each field from the key named in its
 * @SerializedName. The getters and setters only read and write those fields. Counts are ints while
 * dates, identifiers and URLs stay strings, so no date or URL is checked or parsed here.
 */
package com.telnovio.retrofit.models.categoryProductAndVendor;

import com.google.gson.annotations.SerializedName;

public class SellerDetailsItem {

    @SerializedName("banner_url")
    private String bannerUrl;

    @SerializedName("logo_url")
    private String logoUrl;

    @SerializedName("location")
    private String location;

    @SerializedName("profile_url")
    private String profileUrl;

    @SerializedName("shoptitle")
    private String shoptitle;

    /**
     * The end and start dates are kept as the raw strings sent, so ordering or comparing them
     * needs parsing by the caller first.
     */
    @SerializedName("date_end")
    private String dateEnd;

    /**
     * An int, so a missing key reads 0, and a non-integer value such as 2.5 makes Gson throw while
     * parsing the whole reply.
     */
    @SerializedName("total_products")
    private int totalProducts;

    @SerializedName("date_start")
    private String dateStart;

    @SerializedName("collection_url")
    private String collectionUrl;

    @SerializedName("user_id")
    private String userId;

    /**
     * Held as an int count, unlike the Object-typed reviews count on ModelItem.
     */
    @SerializedName("reviews")
    private int reviews;

    /**
     * A separate key from banner_url, so each banner field is set only from its own key and
     * neither falls back to the other.
     */
    @SerializedName("mobile_banner_url")
    private String mobileBannerUrl;

    public int getReviews() {
        return reviews;
    }

    public void setReviews(int reviews) {
        this.reviews = reviews;
    }

    public void setCollectionUrl(String collectionUrl) {
        this.collectionUrl = collectionUrl;
    }

    public String getCollectionUrl() {
        return collectionUrl;
    }

    public void setDateStart(String dateStart) {
        this.dateStart = dateStart;
    }

    public String getDateStart() {
        return dateStart;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setProfileUrl(String profileUrl) {
        this.profileUrl = profileUrl;
    }

    public String getProfileUrl() {
        return profileUrl;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public void setDateEnd(String dateEnd) {
        this.dateEnd = dateEnd;
    }

    public String getDateEnd() {
        return dateEnd;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getLocation() {
        return location;
    }

    public void setShoptitle(String shoptitle) {
        this.shoptitle = shoptitle;
    }

    public String getShoptitle() {
        return shoptitle;
    }

    public void setTotalProducts(int totalProducts) {
        this.totalProducts = totalProducts;
    }

    public int getTotalProducts() {
        return totalProducts;
    }

    public String getMobileBannerUrl() {
        return mobileBannerUrl;
    }

    public void setMobileBannerUrl(String mobileBannerUrl) {
        this.mobileBannerUrl = mobileBannerUrl;
    }
}
