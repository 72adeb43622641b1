/*
 * Holds one product review as Gson reads it from JSON. Each field is filled by reflection from the
 * key named in its annotation, and the class exposes only getters, so its values come from
 * deserialization alone.
 */
package com.telnovio.model.productdetails;

import com.google.gson.annotations.SerializedName;

public class ReviewAndRating {

    @SerializedName("product_id")
    private String productId;
    @SerializedName("nickname")
    private String nickname;
    @SerializedName("title")
    private String title;
    @SerializedName("detail")
    private String details;
    @SerializedName("validate_rating")
    private String validaterating;
    /**
     * Gson treats "ratings[1]" to "ratings[3]" as literal key names. The JSON must therefore carry
     * three flat keys with brackets in them, not a ratings array.
     */
    @SerializedName("ratings[1]")
    private String rating1;
    @SerializedName("ratings[2]")
    private String rating2;
    @SerializedName("ratings[3]")
    private String rating3;
    @SerializedName("user_id")
    private String userid;

    public String getProductId() {
        return productId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getTitle() {
        return title;
    }

    public String getDetails() {
        return details;
    }

    public String getValidaterating() {
        return validaterating;
    }

    public String getRating1() {
        return rating1;
    }

    public String getRating2() {
        return rating2;
    }

    public String getRating3() {
        return rating3;
    }

    public String getUserid() {
        return userid;
    }
}
