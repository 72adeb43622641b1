package com.telnovio.model.ProductsReview;

import com.google.gson.annotations.SerializedName;

/**
 * One review of a product, from the "trade_rates" array of review/list. rating is the number of
 * stars, 1 to 5.
 */
public class TradeRate {

    @SerializedName("nickname")
    private String nickname;

    @SerializedName("title")
    private String title;

    @SerializedName("detail")
    private String detail;

    @SerializedName("rating")
    private float rating;

    @SerializedName("created_at")
    private String createdAt;

    public String getNickname() {
        return nickname;
    }

    public String getTitle() {
        return title;
    }

    public String getDetail() {
        return detail;
    }

    public float getRating() {
        return rating;
    }

    public String getCreatedAt() {
        return createdAt;
    }
}
