/*
 * Gson-mapped stock entry for one product: type, id, stock count and nested detail items, filled
 * from the SerializedName keys and read back through getters.
 */
package com.telnovio.retrofit.models.orderStock;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProductStockList {

	@SerializedName("product_type")
	private String productType;

	@SerializedName("product_id")
	private int productId;

	@SerializedName("stock")
	private int stock;

	@SerializedName("product_details")
	private List<ProductDetailsItem> productDetails;

	public void setProductType(String productType) {
		this.productType = productType;
	}

	/**
	 * Maps the stored text to a code, ignoring case: "delete" gives 3, "Configurable" gives 2, and
	 * any other text gives 1. A null type throws NullPointerException.
	 */
	public int getProductType() {

		if (productType.equalsIgnoreCase("delete"))
			return 3;
		else if (productType.equalsIgnoreCase("configurable"))
			return 2;
		else
			return 1;
	}

	public void setProductId(int productId) {
		this.productId = productId;
	}

	public int getProductId() {
		return productId;
	}

	public void setStock(int stock) {
		this.stock = stock;
	}

	public int getStock() {
		return stock;
	}

	public void setProductDetails(List<ProductDetailsItem> productDetails) {
		this.productDetails = productDetails;
	}

	public List<ProductDetailsItem> getProductDetails() {
		return productDetails;
	}
}
