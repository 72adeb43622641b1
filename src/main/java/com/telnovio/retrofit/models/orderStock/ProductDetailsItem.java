package com.telnovio.retrofit.models.orderStock;

import com.google.gson.annotations.SerializedName;

/**
 * Stock of one colour and size pair of a configurable product. The ids are numbers here, unlike
 * the string ids the cart stores.
 */
public class ProductDetailsItem {

	@SerializedName("color")
	private int color;

	@SerializedName("size")
	private int size;

	@SerializedName("item_stock")
	private int itemStock;

	public int getColor() {
		return color;
	}

	public int getSize() {
		return size;
	}

	public int getItemStock() {
		return itemStock;
	}
}
