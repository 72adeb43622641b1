/*
 * Models one custom option of a product, with its type, ids, title and default price, all kept as
 * strings exactly as the JSON supplies them. Gson fills the six annotated fields, and the
 * Parcelable code copies those six and nothing else. A selection flag sits beside them, and every
 * field has a setter, so callers can edit an item in place.
 */
package com.telnovio.model.productdetails;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class OptionsItem implements  Parcelable{

    @SerializedName(value="custom_option_type")
    private String customOptionType;

    /**
     * Kept as a String, so any arithmetic on the price needs the caller to parse it first.
     */
    @SerializedName(value = "default_price")
    private String defaultPrice;

    @SerializedName(value = "option_type_id")
    private String optionTypeId;

    @SerializedName(value = "custom_option_title")
    private String customOptionTitle;


    @SerializedName(value = "option_id")
    private String optionId;

    @SerializedName(value = "title")
    private String title;

    public void setCustomOptionType(String customOptionType) {
        this.customOptionType = customOptionType;
    }

    public String getCustomOptionType() {
        return customOptionType;
    }

    public void setDefaultPrice(String defaultPrice) {
        this.defaultPrice = defaultPrice;
    }

    public String getDefaultPrice() {
        return defaultPrice;
    }

    public void setOptionTypeId(String optionTypeId) {
        this.optionTypeId = optionTypeId;
    }

    public String getOptionTypeId() {
        return optionTypeId;
    }

    public void setCustomOptionTitle(String customOptionTitle) {
        this.customOptionTitle = customOptionTitle;
    }

    public String getCustomOptionTitle() {
        return customOptionTitle;
    }

    public void setOptionId(String optionId) {
        this.optionId = optionId;
    }

    public String getOptionId() {
        return optionId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }


    /**
     * Reads the six strings in the exact order writeToParcel writes them. isSelected is not in the
     * parcel, so a rebuilt item always starts unselected.
     */
    protected OptionsItem(Parcel in) {
        customOptionType = in.readString();
        defaultPrice = in.readString();
        optionTypeId = in.readString();
        customOptionTitle = in.readString();
        optionId = in.readString();
        title = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(customOptionType);
        dest.writeString(defaultPrice);
        dest.writeString(optionTypeId);
        dest.writeString(customOptionTitle);
        dest.writeString(optionId);
        dest.writeString(title);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<OptionsItem> CREATOR = new Creator<OptionsItem>() {
        @Override
        public OptionsItem createFromParcel(Parcel in) {
            return new OptionsItem(in);
        }

        @Override
        public OptionsItem[] newArray(int size) {
            return new OptionsItem[size];
        }
    };

    /**
     * Starts false and is not written to the parcel, so it does not survive passing the item
     * between components.
     */
    private boolean isSelected = false;

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
