/*
 * Sends form-style POST calls through Volley and turns JSON responses into model objects. Each
 * request keeps a map of body fields, which Volley reads back through getParams when it builds the
 * body, and it logs the URL and the fields on creation. The static helpers work apart from any
 * request: a caller passes an org.json array or object, and each helper writes it back to text so
 * Gson can map it onto a model type.
 */
package com.telnovio.network;

import android.support.annotation.Nullable;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telnovio.model.Address;
import com.telnovio.model.BrowseCategory;
import com.telnovio.model.CartList;
import com.telnovio.model.CategoryVendors;
import com.telnovio.model.DailyDeals;
import com.telnovio.model.DealsActivity.Model;
import com.telnovio.model.FeaturedProducts;
import com.telnovio.model.TopDeals;
import com.telnovio.model.VendorProducts;
import com.telnovio.model.WishListModel;
import com.telnovio.model.myorderlist.OrderList;
import com.telnovio.model.orderhistory.OrderHistory;
import com.telnovio.model.productdetails.ProductDetails;
import com.telnovio.util.AppLogger;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class VolleyApiRequest extends BaseStringRequest {

    /**
     * May be null, in which case Volley sends no body.
     */
    private Map<String, String> bodyParams;

    public VolleyApiRequest(String url, @Nullable Map<String, String> params, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(Method.POST, url, listener, errorListener);
        this.bodyParams = params;

        AppLogger.e("API", url);
        // Gson writes a null map as the text null, so a missing map does not break the log call.
        AppLogger.e("BODY", new Gson().toJson(params).toString());
    }

    @Override
    public Map<String, String> getParams() {
        return bodyParams;
    }

    public static List<WishListModel> parseWishList(JSONArray jsonArray) {
        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the List<WishListModel> element type that erasure
        // would drop, so Gson builds model objects instead of generic maps. Every helper below
        // repeats this pattern.
        Type listType = new TypeToken<List<WishListModel>>() {
        }.getType();
        // Going through toString bridges org.json and Gson. An empty array gives an empty list,
        // and a shape Gson cannot match raises its JsonSyntaxException to the caller.
        return gson.fromJson(jsonArray.toString(), listType);
    }

    public static List<OrderList> parseOrderList(JSONArray jsonArray) {
        Gson gson = new Gson();
        Type listType = new TypeToken<List<OrderList>>() {
        }.getType();
        return gson.fromJson(jsonArray.toString(), listType);
    }

    public static List<BrowseCategory> parseCategoryList(JSONArray jsonArray) {
        Gson gson = new Gson();
        Type listType = new TypeToken<List<BrowseCategory>>() {
        }.getType();
        return gson.fromJson(jsonArray.toString(), listType);
    }

    public static List<CategoryVendors> parseCategoryVendorList(JSONArray jsonArray) {
        Gson gson = new Gson();
        Type listType = new TypeToken<List<CategoryVendors>>() {
        }.getType();
        return gson.fromJson(jsonArray.toString(), listType);
    }

    public static List<VendorProducts> parseVendorProductList(JSONArray jsonArray) {
        Gson gson = new Gson();
        Type listType = new TypeToken<List<VendorProducts>>() {
        }.getType();
        return gson.fromJson(jsonArray.toString(), listType);
    }

    /**
     * Model here is the nested class imported from DealsActivity, which is not the DailyDeals type
     * parsed by the next helper.
     */
    public static List<Model> parseDailyDealOriginalList(JSONArray jsonArray) {
        Gson gson = new Gson();
        Type listType = new TypeToken<List<Model>>() {
        }.getType();
        return gson.fromJson(jsonArray.toString(), listType);
    }

    public static List<DailyDeals> parseDailyDealList(JSONArray jsonArray) {
        Gson gson = new Gson();
        Type listType = new TypeToken<List<DailyDeals>>() {
        }.getType();
        return gson.fromJson(jsonArray.toString(), listType);
    }

    public static List<TopDeals> parseTopDealList(JSONArray jsonArray) {
        Gson gson = new Gson();
        Type listType = new TypeToken<List<TopDeals>>() {
        }.getType();
        return gson.fromJson(jsonArray.toString(), listType);
    }

    public static List<FeaturedProducts> parseFeaturedProductList(JSONArray jsonArray) {
        Gson gson = new Gson();
        Type listType = new TypeToken<List<FeaturedProducts>>() {
        }.getType();
        return gson.fromJson(jsonArray.toString(), listType);
    }

    public static ProductDetails parseProductDetails(JSONObject jsonObject) {
        Gson gson = new Gson();
        // Here the token wraps a class with no type parameters, so one JSON object yields one
        // ProductDetails instance. parseOrderHistory works the same way for OrderHistory.
        Type listType = new TypeToken<ProductDetails>() {
        }.getType();
        return gson.fromJson(jsonObject.toString(), listType);
    }

    public static List<CartList> parseCartList(JSONArray jsonArray) {
        Gson gson = new Gson();
        Type listType = new TypeToken<List<CartList>>() {
        }.getType();
        return gson.fromJson(jsonArray.toString(), listType);
    }

    public static List<Address> parseAddressList(JSONArray jsonArray) {
        Gson gson = new Gson();
        Type listType = new TypeToken<List<Address>>() {
        }.getType();
        return gson.fromJson(jsonArray.toString(), listType);
    }

    public static OrderHistory parseOrderHistory(JSONObject jsonObject) {
        Gson gson = new Gson();
        Type listType = new TypeToken<OrderHistory>() {
        }.getType();
        return gson.fromJson(jsonObject.toString(), listType);
    }
}
