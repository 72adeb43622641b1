package com.telnovio.retrofit.models.orderStock;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of products/getproductStocks: one stock entry per requested product.
 */
public class OrderStock {

	@SerializedName("model")
	private List<ProductStockList> model;

	public List<ProductStockList> getModel() {
		return model;
	}
}
