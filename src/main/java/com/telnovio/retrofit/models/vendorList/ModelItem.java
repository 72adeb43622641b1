/*
 * Gson target for one vendor entry in a vendor list response. It holds shop identity, image and
 * profile links, a start and an end date kept as raw strings, review and product counts, and a
 * nested list of ProductListItem. Gson fills the private fields by their SerializedName keys, so a
 * Java field can be renamed freely, but changing a key string stops that value from mapping.
 * Setters and getters only pass references, with no checks.
 */
package com.telnovio.retrofit.models.vendorList;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ModelItem {

	/**
	 * Each element maps one object of the product_list array. The field stays null when the key is
	 * absent from the response.
	 */
	@SerializedName("product_list")
	private List<ProductListItem> productList;

	@SerializedName("collection_url")
	private String collectionUrl;

	/**
	 * Kept as the server's text; nothing here parses it into a date, so comparing it with dateEnd
	 * needs parsing first.
	 */
	@SerializedName("date_start")
	private String dateStart;

	/**
	 * A JSON number is expected here; a missing key leaves the default 0.
	 */
	@SerializedName("reviews")
	private int reviews;

	@SerializedName("user_id")
	private String userId;

	@SerializedName("shoptitle")
	private String shoptitle;

	@SerializedName("logo_url")
	private String logoUrl;

	@SerializedName("profile_url")
	private String profileUrl;

	@SerializedName("banner_url")
	private String bannerUrl;

	@SerializedName("date_end")
	private String dateEnd;

	@SerializedName("location")
	private String location;

	/**
	 * Read as sent, not computed from productList's size, so nothing here keeps the two in step.
	 */
	@SerializedName("total_products")
	private int totalProducts;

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

	public void setReviews(int reviews) {
		this.reviews = reviews;
	}

	public int getReviews() {
		return reviews;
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

	public void setProductList(List<ProductListItem> productList) {
		this.productList = productList;
	}

	public List<ProductListItem> getProductList() {
		return productList;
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


}
