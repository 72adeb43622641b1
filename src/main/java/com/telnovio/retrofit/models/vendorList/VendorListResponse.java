package com.telnovio.retrofit.models.vendorList;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of vendors/getSellerDetailsList: one ModelItem per vendor, with its products.
 */
public class VendorListResponse {

	@SerializedName("model")
	private List<ModelItem> model;

	public List<ModelItem> getModel() {
		return model;
	}
}
