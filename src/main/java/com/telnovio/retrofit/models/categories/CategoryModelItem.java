/*
 * Holds one category entry as Gson parses it from a JSON reply, matching each annotated field to
 * the JSON key named in its @SerializedName. It also has a slot the caller can fill with the
 * products and vendors loaded for that category. Getters and setters only read and write the
 * fields, and no value is checked or converted.
 */
package com.telnovio.retrofit.models.categories;

import com.google.gson.annotations.SerializedName;
import com.telnovio.retrofit.models.categoryProductAndVendor.CategoryProductsAndVendor;

import java.util.List;

public class CategoryModelItem {

    @SerializedName("category_url")
    private String categoryUrl;

    @SerializedName("category_name")
    private String categoryName;

    @SerializedName("category_id")
    private String categoryId;

    @SerializedName("logo_url")
    private String logoUrl;

    /**
     * Kept as the raw string the server sends, so a count needs parsing before any arithmetic.
     */
    @SerializedName("vendors_count")
    private String vendorsCount;

    @SerializedName("banner_url")
    private String bannerUrl;

    @SerializedName("subcategory")
    private List<SubcategoryItem> subcategory;

    private CategoryProductsAndVendor productsAndVendor;

    /**
     * The class has no no-argument constructor, so Gson creates instances without running this
     * constructor. It serves code that builds items by hand, and such items have null subcategory
     * and productsAndVendor.
     */
    public CategoryModelItem(String categoryUrl, String categoryName, String categoryId, String logoUrl, String vendorsCount, String bannerUrl) {
        this.categoryUrl = categoryUrl;
        this.categoryName = categoryName;
        this.categoryId = categoryId;
        this.logoUrl = logoUrl;
        this.vendorsCount = vendorsCount;
        this.bannerUrl = bannerUrl;
    }

    public void setCategoryUrl(String categoryUrl) {
        this.categoryUrl = categoryUrl;
    }

    public String getCategoryUrl() {
        return categoryUrl;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setVendorsCount(String vendorsCount) {
        this.vendorsCount = vendorsCount;
    }

    public String getVendorsCount() {
        return vendorsCount;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public void setSubcategory(List<SubcategoryItem> subcategory) {
        this.subcategory = subcategory;
    }

    public List<SubcategoryItem> getSubcategory() {
        return subcategory;
    }

    public CategoryProductsAndVendor getProductsAndVendor() {
        return productsAndVendor;
    }

    public void setProductsAndVendor(CategoryProductsAndVendor productsAndVendor) {
        this.productsAndVendor = productsAndVendor;
    }
}
