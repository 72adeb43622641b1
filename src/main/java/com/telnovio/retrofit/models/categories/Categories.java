package com.telnovio.retrofit.models.categories;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of vendors/getVendorCategory: every category with its subcategories.
 */
public class Categories {

    @SerializedName("model")
    private List<CategoryModelItem> model;

    public List<CategoryModelItem> getModel() {
        return model;
    }
}
