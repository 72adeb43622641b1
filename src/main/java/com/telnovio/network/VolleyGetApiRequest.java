/*
 * Issues Volley GET requests with no body, using the base class's timeout and no-retry rule, and
 * logs each URL on creation. Its static helpers turn an org.json array into a typed list through
 * Gson and a TypeToken, in the same way as the POST request class.
 */
package com.telnovio.network;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telnovio.model.FeaturedProducts;
import com.telnovio.model.ProductsReview.TradeRate;
import com.telnovio.model.TopSellers;
import com.telnovio.util.AppLogger;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONArray;

public class VolleyGetApiRequest extends BaseStringRequest {

    public VolleyGetApiRequest(String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(Method.GET, url, listener, errorListener);
        AppLogger.e("API: ", url);
    }



    /**
     * Behaves like the FeaturedProducts helper on the POST request class.
     */
    public static List<FeaturedProducts> parseFeaturedProductList(JSONArray jsonArray) {
        Gson gson = new Gson();
        Type listType = new TypeToken<List<FeaturedProducts>>() {
        }.getType();
        return gson.fromJson(jsonArray.toString(), listType);
    }

    public static List<TopSellers> parseTopSellerList(JSONArray jsonArray) {
        Gson gson = new Gson();
        Type listType = new TypeToken<List<TopSellers>>() {
        }.getType();
        return gson.fromJson(jsonArray.toString(), listType);
    }

    /**
     * TradeRate is the nested class from ProductsReview, and each array element becomes one
     * TradeRate.
     */
    public static List<TradeRate> parseReviewProductList(JSONArray jsonArray) {
        Gson gson = new Gson();
        Type listType = new TypeToken<List<TradeRate>>() {
        }.getType();
        return gson.fromJson(jsonArray.toString(), listType);
    }
}
